/*
 * Runs the program end to end. Graph is started through main or as an applet with ParamStub, its
 * fields are edited, and the update button's listeners are fired on the AWT event thread. The
 * tests then check GraphCanvas values and y range, the colors painted into off-screen images, and
 * the error dialogs that open.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class GraphTest {
    /**
     * Disposed windows stop showing, so startProgram and assertDialog cannot pick up windows left
     * over from an earlier test.
     */
    @After
    public void closeWindows() {
        for (Window w : Window.getWindows()) w.dispose();
    }

    // Graph.main を実行し，フレームの中の Graph を返す
    private static Graph startProgram(String... args) throws Exception {
        Graph.main(args);
        for (Frame f : Frame.getFrames()) {
            // Takes the first showing frame whose first child is a Graph.
            if (f.isShowing() && f.getComponent(0) instanceof Graph) return (Graph)f.getComponent(0);
        }
        throw new AssertionError("no Frame holds the Graph");
    }

    private static void onEdt(Runnable r) throws Exception {
        // Blocks until the runnable has run on the event thread, so edits and listener calls
        // finish before the asserts read any state.
        EventQueue.invokeAndWait(r);
    }

    private static void press(Graph graph) throws Exception {
        onEdt(() -> {
            // Calls each listener directly with the command 更新 instead of clicking, so the update
            // finishes inside onEdt.
            for (ActionListener l : graph.submit.getActionListeners())
                l.actionPerformed(new ActionEvent(graph.submit, ActionEvent.ACTION_PERFORMED, "更新"));
        });
    }

    private static double max(double[] v) {
        // Starts from v[0], so an empty array throws.
        double m = v[0];
        for (double d : v) m = Math.max(m, d);
        return m;
    }

    private static boolean hasColor(BufferedImage img, Color c) {
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if (img.getRGB(x, y) == c.getRGB()) return true;
        return false;
    }

    /**
     * Expects the dialog's first component to be a Label, and disposes the dialog so the next
     * check finds only a new one.
     */
    private static void assertDialog(String title, String message) {
        for (Window w : Window.getWindows()) {
            if (w instanceof Dialog && w.isShowing() && ((Dialog)w).getTitle().equals(title)) {
                assertEquals(message, ((Label)((Dialog)w).getComponent(0)).getText());
                w.dispose();
                return;
            }
        }
        throw new AssertionError("no dialog " + title);
    }

    @Test
    public void startDrawsThreeCurvesWithFlagsForYRange() throws Exception {
        // 値の無い最後のフラグは読み飛ばされ，yMin は自動のまま
        Graph graph = startProgram("-yMaxAuto", "0", "-yMax", "0.005", "-yMin", "1", "-yMinAuto");
        GraphCanvas canvas = graph.graphCanvas1;
        // Polls up to 100 times, 50 ms apart (about 5 s), flushing the event queue each round
        // until the first paint has filled value.
        for (int t = 0; t < 100 && canvas.value == null; t++) {
            Thread.sleep(50);
            onEdt(() -> { });
        }
        // Three functions plus the unused row 0.
        assertEquals(4, canvas.value.length);
        assertEquals(0.005, canvas.yMax, 0);
        assertEquals(0.0, canvas.yMin, 0);

        // 曲線と凡例が三色で描かれる
        for (Canvas c : new Canvas[] { canvas, graph.legend1 }) {
            // Paints into an image of the component's current size. All three curve colors must
            // appear in both the plot and the legend.
            BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
            onEdt(() -> c.paint(img.getGraphics()));
            assertTrue(hasColor(img, Color.red) && hasColor(img, Color.magenta) && hasColor(img, Color.yellow));
        }
    }

    @Test
    public void updateRecalculatesCurvesFromFields() throws Exception {
        Graph graph = startProgram();
        // The expected peak below treats the first number of each pair as molar mass in g/mol and
        // the second as temperature in K.
        String[][] gas = { { "2", "300" }, { "32", "200" }, { "44", "1000" } };
        onEdt(() -> {
            graph.xMax.setText("5000");
            graph.param1.setText(gas[0][0]); graph.param2.setText(gas[0][1]);
            graph.param3.setText(gas[1][0]); graph.param4.setText(gas[1][1]);
            graph.param5.setText(gas[2][0]); graph.param6.setText(gas[2][1]);
        });
        press(graph);

        GraphCanvas canvas = graph.graphCanvas1;
        assertEquals(5000, canvas.xMax, 0);
        double top = 0;
        for (int i = 1; i <= 3; i++) {
            // vp = sqrt(2RT/M) is the most probable speed of the Maxwell distribution, and
            // 4/(√π·e·vp) is its peak. For 2 g/mol at 300 K, vp ≈ 1579 m/s and the peak ≈ 5.26e-4.
            // The 1% tolerance covers the 201-point grid missing the exact maximum.
            double vp = Math.sqrt(2 * 8.3144 * Double.parseDouble(gas[i - 1][1]) / (Double.parseDouble(gas[i - 1][0]) * 0.001));
            double peak = 4 / (Math.sqrt(Math.PI) * Math.E * vp);
            assertEquals(peak, max(canvas.value[i]), peak * 0.01);
            top = Math.max(top, max(canvas.value[i]));
        }
        // With no flags, yMax is expected to be automatic and equal to the highest sample.
        assertEquals(top, canvas.yMax, 0);
    }

    @Test
    public void wrongInputOpensDialog() throws Exception {
        Graph graph = startProgram();
        // An xMax of 0 is expected to give the reversed-range message.
        onEdt(() -> graph.xMax.setText("0"));
        press(graph);
        assertDialog("入力値エラー", "x の最大値と最小値を入れ替えてください");

        // Each case first restores the field broken before it, so only one input is wrong at a
        // time.
        onEdt(() -> { graph.xMax.setText("1500"); graph.param4.setText("abc"); });
        press(graph);
        assertDialog("入力値エラー", "正しい値を入力してください");

        // 1e300 in the first field is expected to make the calculation fail and open the apology
        // dialog.
        onEdt(() -> { graph.param4.setText("500"); graph.param1.setText("1e300"); });
        press(graph);
        assertDialog("すみません", "もう少し小さな値でお願いします．");
    }

    @Test(expected = IllegalArgumentException.class)
    public void functionRefusesGraphAboveGraphNum() {
        UserFunction.setNFunc(3);
        UserFunction.function(4, 1.0);
    }

    @Test
    public void appletTakesParametersFromItsPage() throws Exception {
        Graph graph = new Graph();
        // Parameters as from a page: two graphs, an automatic minimum and a fixed maximum of
        // 0.003.
        graph.setStub(new ParamStub(Map.of("GRAPHNUM", "2", "YMINI_AUTO", "1", "YMAX_AUTO", "0", "YMINI", "0", "YMAX", "0.003")));
        graph.init();
        assertNull(UserFunction.getLabel(3));
        // Called directly because nothing here paints the canvas.
        graph.graphCanvas1.allCalc();
        assertEquals(3, graph.graphCanvas1.value.length);
        assertEquals(0.003, graph.graphCanvas1.yMax, 0);
    }
}
