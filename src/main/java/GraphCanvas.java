/*
 * Samples each function from UserFunction at N+1 evenly spaced x values between xMin and xMax and
 * draws each one as a polyline in its own color, with axes and range labels. The setters only
 * store values, so allCalc must run after them to refresh value and, when automatic, yMin or yMax.
 * paint calculates on its own only while value is still null.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

/***********************************************************
 * グラフ描画キャンバスクラス
 */
public class GraphCanvas extends Canvas {
    /**
     * N intervals give N+1 sample points, so each value row and the px and py arrays hold 201
     * entries.
     */
    private final static int N = 200;            // x の分割数
    private final static int LEFT = 60;          // 描画領域の余白
    private final static int RIGHT = 16;
    private final static int TOP = 12;
    private final static int BOTTOM = 20;

    private boolean yMinAuto;
    private boolean yMaxAuto;
    double xMin, xMax, yMin, yMax;
    double[][] value;                             // 計算値  [関数番号][点]  関数番号１から使用

    public void setYAuto(boolean yMinAuto, boolean yMaxAuto) {
        this.yMinAuto = yMinAuto;
        this.yMaxAuto = yMaxAuto;
    }

    public void setYMinMaxValue(double yMin, double yMax) {
        this.yMin = yMin;
        this.yMax = yMax;
    }

    public void setXMinMaxValue(double xMin, double xMax) {
        this.xMin = xMin;
        this.xMax = xMax;
    }

    // 全グラフの値を計算し，自動設定の場合は Y の範囲を決める
    public void allCalc() throws MyOverFlowException {
        int nFunc = UserFunction.getNFunc();
        // Row 0 stays zero and is never drawn, since functions are numbered from 1.
        double[][] v = new double[nFunc + 1][N + 1];
        double min = Double.POSITIVE_INFINITY;
        double max = Double.NEGATIVE_INFINITY;
        for (int i = 1; i <= nFunc; i++) {
            for (int j = 0; j <= N; j++) {
                // With xMin 0 and xMax 1000, j = 100 samples x = 500.
                v[i][j] = UserFunction.function(i, xMin + (xMax - xMin) * j / N);
                if (Double.isNaN(v[i][j]) || Double.isInfinite(v[i][j])) throw new MyOverFlowException();
                min = Math.min(min, v[i][j]);
                max = Math.max(max, v[i][j]);
            }
        }
        // This assignment comes after every sample has passed the check, so a thrown
        // MyOverFlowException leaves the previous curves and y range in place.
        value = v;
        if (yMinAuto) yMin = min;
        if (yMaxAuto) yMax = max;
    }

    public void paint(Graphics g) {
        // 初回の描画では値をまだ計算していない
        if (value == null) {
            try {
                allCalc();
            }
            catch (MyOverFlowException e) {
                // 計算できない場合は軸のみ描く
            }
        }
        int w = getSize().width - LEFT - RIGHT;
        int h = getSize().height - TOP - BOTTOM;
        int y0 = TOP + h;

        // 軸と範囲
        g.setColor(Color.black);
        g.drawLine(LEFT, TOP, LEFT, y0);
        g.drawLine(LEFT, y0, LEFT + w, y0);
        g.drawString(String.format("%.4g", yMax), 2, TOP + 10);
        g.drawString(String.format("%.4g", yMin), 2, y0);
        g.drawString(String.format("%.4g", xMin), LEFT, y0 + 15);
        // %.4g prints four significant digits, and the xMax label is moved 40 px left so that it
        // ends near the right edge.
        g.drawString(String.format("%.4g", xMax), LEFT + w - 40, y0 + 15);
        if (value == null) return;

        // グラフ
        g.clipRect(LEFT, TOP, w + 1, h + 1);
        int[] px = new int[N + 1];
        int[] py = new int[N + 1];
        // Integer arithmetic with the product taken first: w = 400 and j = 1 give 60 + 2 = 62.
        for (int j = 0; j <= N; j++) px[j] = LEFT + w * j / N;
        for (int i = 1; i < value.length; i++) {
            // yMin maps to y0 and yMax to TOP. With h = 200, yMin 0 and yMax 0.004, a value of
            // 0.001 gives y0 - 50. Points outside that range fall outside the clip and are cut
            // off.
            for (int j = 0; j <= N; j++) py[j] = y0 - (int)Math.round(h * (value[i][j] - yMin) / (yMax - yMin));
            g.setColor(UserFunction.getGraphColor()[i]);
            g.drawPolyline(px, py, N + 1);
        }
    }
}
