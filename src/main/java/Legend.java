/*
 * Draws one legend row per function: a 30-pixel line in the function's graph color with its label
 * beside it, rows 24 px apart starting at y = 24.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

/***********************************************************
 * 凡例描画クラス
 */
public class Legend extends Canvas {
    public void paint(Graphics g) {
        for (int i = 1; i <= UserFunction.getNFunc(); i++) {
            int y = 24 * i;
            g.setColor(UserFunction.getGraphColor()[i]);
            g.drawLine(8, y, 38, y);
            g.setColor(Color.black);
            g.drawString(UserFunction.getLabel(i), 46, y + 5);
        }
    }
}
