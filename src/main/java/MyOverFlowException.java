/***********************************************************
 * 計算値が数値で表せない（オーバーフロー）場合の例外クラス
 */
public class MyOverFlowException extends Exception {
}
