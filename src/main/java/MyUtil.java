/*
 * Finds the Frame that encloses an AWT component by climbing its parent chain.
 */
import java.awt.Component;
import java.awt.Frame;

/***********************************************************
 * ユーティリティクラス
 */
public class MyUtil {
    // コンポーネントを含むフレームを返す（無い場合は null）
    static Frame getFrame(Component c) {
        while (c != null && !(c instanceof Frame)) c = c.getParent();
        // Casting null succeeds, so a component with no enclosing Frame yields null.
        return (Frame)c;
    }
}
