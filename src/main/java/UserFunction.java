/*
 * Holds, in static state, the curves to be plotted: a count of active graphs, the parameter array
 * handed over from the applet, and a name and colour for each graph. function maps a graph number
 * to one of five formulas evaluated at x; the first three share one shape, each reading its own
 * pair of parameters. setNFunc and setParam must be called before function or getLabel, since both
 * read the count and the formulas read the array.
 */
import java.awt.Color;

/***********************************************************
 * 関数式記述クラス 
 * 　使用する関数式を追加削除
 *  パラメータの追加削除
 */

abstract class UserFunction {
    // 関数式の定義をここへ書く
    
    private static double[] param;              // 入力パラメータ配列  配列番号１から使用
    /**
     * Upper bound for valid graph numbers in function and getLabel, not checked against the five
     * formulas or the three filled labels.
     */
    private static int nFunc;                   // 描画関数数

    /**
     * Sized 6 so indices 1 to 5 exist, but only 1 to 3 are filled, so graph 4 or 5 gets a null
     * name and colour.
     */
    private static final String[] label = new String[6];        // 描画グラフの名前   添字１から使用
    private static final Color[] graphColor = new Color[6];     // 描画グラフの色     添字１から使用

    static {
        // グラフの凡例をセット
        label[1] = "グラフ１";
        label[2] = "グラフ２";
        label[3] = "グラフ３";
        // グラフの色をセット
        graphColor[1] = Color.red;
        graphColor[2] = Color.magenta;
        graphColor[3] = Color.yellow;
    }
    
    /************************************************************************
     * 描画処理メソッド
     *************************************************************
     * GraphCanvasクラスからこのメソッドをコールする．
     * ｆｕｎｃＮｏは描画する数式の番号．
     * メソッドはｆｕｎｃｔｉｏｎＮがコールされるように
     * case 番号のセクションに記述する．
     * たとえば，関数５は **変数 return function５(x);** で呼び出される．
     */
    public static double function( int funcNo, double x) throws IllegalArgumentException {
        // Graph number 0 passes this check and, like any number from 6 up to nFunc, falls to the
        // default and yields 0.0. Only negative numbers or numbers above nFunc throw.
        if( funcNo < 0 || nFunc < funcNo )
            throw new IllegalArgumentException();
        
        switch (funcNo) {
            case 1:
                return function1(x);
            case 2:
                return function2(x);
            case 3:
                return function3(x);
            case 4:
                return function4(x);
            case 5:
                return function5(x);
            default:
                return 0.0;
        }
    }

    //　＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜ Graph1 ＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞
    public static double function1(double x) {
        double coef1;
        double retValue = 0;
        
        // Computes coef times x squared times exp(-a times x squared), where a is param[1] times
        // 0.001 divided by 2, by 8.3144 and by param[2]. With the defaults 28 and 300, a is about
        // 5.61e-6, so the curve peaks near x = 1/sqrt(a), about 422, at about 1.97e-3, and has
        // fallen to about 1.84e-3 at x = 500.
        coef1 = 12.56636 * Math.pow((param[1] * 0.001 / 2.0 / 8.3144 / param[2] / 3.14159), 1.5);
        retValue = (coef1 * Math.exp(-( param[1] * 0.001 / 2.0 / 8.3144 / param[2]) * x * x) * x * x);
        return retValue;
    }

    //　＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜ Graph2 ＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞
    public static double function2(double x) {
        double coef2;
        double retValue = 0.0;
        
        // Same formula as function1, driven by param[3] and param[4], the fields of graph two.
        coef2 = 12.56636 * Math.pow((param[3] * 0.001 / 2.0 / 8.3144 / param[4] / 3.14159), 1.5);
        retValue = (coef2 * Math.exp(-( param[3] * 0.001 / 2.0 / 8.3144 / param[4]) * x * x) * x * x);
        return retValue;
    }    
    
    //　＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜ Graph3 ＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞
    public static double function3(double x) {
        double coef3;
        double retValue = 0.0;
        
        // Same formula again, using param[5] and param[6].
        coef3 = 12.56636 * Math.pow((param[5] * 0.001 / 2.0 / 8.3144 / param[6] / 3.14159), 1.5);
        retValue = (coef3 * Math.exp(-( param[5] * 0.001 / 2.0 / 8.3144 / param[6]) * x * x) * x * x);
        return retValue;
    }    
    
    //　＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜ Graph4 ＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞
    public static double function4(double x) {
        double retValue = 0;
        // A straight line with intercept param[1] and slope param[2], reusing graph one's
        // parameters.
        retValue = (param[2] * x ) + param[1];
        return retValue;
    }    

    //　＜＜＜＜＜＜＜＜＜＜＜＜＜＜＜ Graph5 ＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞
    public static double function5(double x) {
        double retValue = 0;
        // Constant at param[1] for every x.
        retValue = param[1];
        return retValue;
    }    

    /************************************************************************
     * 凡例及びグラフ色取得メソッド
     *  引き数により返す文字列が異なる
     */

    public static Color[] getGraphColor() {
        // Returns the array itself, so callers see the shared colours and any change they make to
        // it; index 0 is null.
        return graphColor;
    }
    
    public static String getLabel( int i ) {
        // Unlike function, this rejects number 0. A number up to nFunc but above 3 returns null
        // from the array.
        if( i < 1 || nFunc < i ) return null;
        return label[i];
    }

    /************************************************************************
     * 描画式数取得メソッド
     */
    public static int getNFunc() { return nFunc; }

    /************************************************************************
     * 　描画数セットメソッド
     */
     public static void setNFunc( int nFunc_n ) { nFunc = nFunc_n; }
    
    /************************************************************************
     * 　パラメータセットメソッド
     */
     public static void setParam(double[] param1) { param = param1; }
    
}
