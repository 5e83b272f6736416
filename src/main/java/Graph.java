/*
 * Builds a graph-drawing applet with three pairs of input fields (labelled molecular weight and
 * temperature), an x-maximum field and an update button, all placed at fixed pixel positions
 * around a GraphCanvas and a Legend. init reads the Y-axis settings and the number of graphs from
 * applet parameters, hands them to the canvas and to UserFunction, then copies the field values
 * into the shared parameter array. Each press of the button re-reads the fields, asks the canvas
 * to recompute every curve and repaints it. main runs the same applet inside a Frame, supplying
 * parameters through a stub and letting command-line flags override the Y settings.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;

/***********************************************************
 * グラフ描画アプレットメインクラス
 */
public class Graph extends Applet {
    private final static boolean DEV = false;

    /**
     * Passed to UserFunction by setCurrentValue. Indices 1 and 2 belong to graph one, 3 and 4 to
     * graph two, and 5 and 6 to graph three, while index 0 and indices 7 upward stay zero.
     */
    private double[] param = new double[31];

    Label label4 = new Label();
    Label label2 = new Label();
    Label label3 = new Label();
    TextField param1 = new TextField();
    TextField param2 = new TextField();
    Label label1 = new Label();
    TextField xMax = new TextField();
    Button submit = new Button();
    Legend legend1 = new Legend();
    GraphCanvas graphCanvas1 = new GraphCanvas();
    Label label7 = new Label();
    Label label5 = new Label();
    Label label6 = new Label();
    TextField param3 = new TextField();
    TextField param4 = new TextField();
    Label label10 = new Label();
    Label label8 = new Label();
    Label label9 = new Label();
    TextField param5 = new TextField();
    TextField param6 = new TextField();
    
    public void init() {
        // With no layout manager, each component below keeps exactly the bounds set for it, and
        // the fixed 551 by 616 size is what fits them all.
        setLayout(null);
        setBackground(Color.white);
        setSize(551, 616);
        add(label4);
        label4.setText("温度");
        label4.setBounds(96, 456, 40, 20);
        add(label2);
        label2.setText("グラフ１");
        label2.setBounds(36, 444, 60, 20);
        add(label3);
        label3.setText("分子量");
        label3.setBounds(96, 432, 40, 20);
        add(param1);
        param1.setText("28");
        param1.setBounds(144, 432, 40, 20);
        add(param2);
        param2.setText("300");
        param2.setBounds(144, 456, 40, 20);
        add(label1);
        label1.setText("ｖ の最大値");
        label1.setBounds(36, 384, 80, 20);
        add(xMax);
        xMax.setText("1500");
        xMax.setBounds(120, 384, 40, 20);
        add(submit);
        submit.setLabel("更新");
        submit.setBackground(Color.lightGray);
        submit.setBounds(36, 336, 80, 20);
        add(legend1);
        legend1.setBounds(420, 156, 120, 96);
        add(graphCanvas1);
        graphCanvas1.setBounds(60, 24, 348, 288);
        add(label7);
        label7.setText("温度");
        label7.setBounds(264, 456, 40, 20);
        add(label5);
        label5.setText("グラフ２");
        label5.setBounds(204, 444, 60, 20);
        add(label6);
        label6.setText("分子量");
        label6.setBounds(264, 432, 40, 20);
        add(param3);
        param3.setText("28");
        param3.setBounds(312, 432, 40, 20);
        add(param4);
        param4.setText("500");
        param4.setBounds(312, 456, 40, 20);
        add(label10);
        label10.setText("温度");
        label10.setBounds(432, 456, 40, 20);
        add(label9);
        label9.setText("分子量");
        label9.setBounds(432, 432, 40, 20);
        add(label8);
        label8.setText("グラフ３");
        label8.setBounds(372, 444, 60, 20);
        add(param5);
        param5.setText("28");
        param5.setBounds(480, 432, 40, 20);
        add(param6);
        param6.setText("1000");
        param6.setBounds(480, 456, 40, 20);
        // イベントハンドラを追加
        SymAction lSymAction = new SymAction();
        // Only the update button gets a listener; SymAction picks the handler by event source.
        submit.addActionListener(lSymAction);
        
        // Y値の自動設定を行うかどうかをセット
        boolean yMinAuto = false;
        boolean yMaxAuto = false;
        // Only the value 1 turns auto scaling on, and any other integer leaves it off. These
        // parameters are read with no fallback, so each must be present and numeric or the
        // exception escapes init.
        if (Integer.valueOf(getParameter("YMINI_AUTO")).intValue() == 1) yMinAuto = true;
        if (Integer.valueOf(getParameter("YMAX_AUTO")).intValue() == 1) yMaxAuto = true;
        graphCanvas1.setYAuto(yMinAuto, yMaxAuto);
        
        // Y値の最小値と最大値をセット
        double yMin = Double.valueOf(getParameter("YMINI"));
        double yMax = Double.valueOf(getParameter("YMAX"));

        // The canvas decides whether these bounds or automatic ones apply, using the flags set
        // just above.
        graphCanvas1.setYMinMaxValue(yMin, yMax);
        
        // 描画グラフの数をセット
        int nFunc = Integer.valueOf(getParameter("GRAPHNUM"));
        // Must be set before the fields are read and anything is drawn, because UserFunction uses
        // this count to decide which graph numbers and labels are valid.
        UserFunction.setNFunc(nFunc);
        
        // フィールドの値をセット
        setCurrentValue();
    }

    public static void main(String args[]) {
        Frame f = new Frame("Graph");
        Graph graph = new Graph();
        // The stub supplies the five parameters init reads: three graphs, with both Y limits
        // automatic.
        graph.setStub(new ParamStub(Map.of("GRAPHNUM", "3", "YMINI_AUTO", "1", "YMAX_AUTO", "1", "YMINI", "0", "YMAX", "0")));
        graph.init();

        boolean yMinAuto = true;
        boolean yMaxAuto = true;
        double yMin = 0;
        double yMax = 0;

        // Each flag takes the next argument as its value, a flag at the end with no value is
        // ignored, and unrecognised arguments are skipped. For example, -yMinAuto 0 -yMin -1 turns
        // lower auto scaling off and sets the lower bound to -1.
        for(int i = 0; i < args.length; i++ ) {
            if(args[i].compareTo("-yMinAuto") == 0 ) {
                i++;
                if( i < args.length ) {
                    // Only 0 disables auto scaling; any other integer keeps it on.
                    if(Integer.valueOf(args[i]).intValue() == 0) yMinAuto = false;
                }
            }
            else if(args[i].compareTo("-yMaxAuto") == 0 ) {
                i++;
                if( i < args.length ) {
                    if(Integer.valueOf(args[i]).intValue() == 0) yMaxAuto = false;
                }
            }
            else if(args[i].compareTo("-yMin") == 0 ) {
                i++;
                if( i < args.length ) {
                    yMin = Double.valueOf(args[i]);
                }
            }
            else if(args[i].compareTo("-yMax") == 0 ) {
                i++;
                if( i < args.length ) {
                    yMax = Double.valueOf(args[i]);
                }
            }
        }

        // Applied after init, so these values replace the ones init took from the stub.
        graph.graphCanvas1.setYAuto(yMinAuto, yMaxAuto);
        graph.graphCanvas1.setYMinMaxValue(yMin, yMax);

        // Called by hand because no applet host drives the life cycle here.
        graph.start();
        f.add("Center", graph);
        f.setSize(551,616);
        f.addWindowListener(new WindowAdapter() {
            // Closing the window ends the whole program.
            public void windowClosing(WindowEvent e) { System.exit(0); }
        });
        f.show();
    }
    
    // 画面のフィールドから値を取得してセットする
    public void setCurrentValue() {
        // The x range always starts at 0. With the default text 1500 the canvas gets 0 to 1500,
        // while a maximum of 0 or less shows a dialog and returns before any parameter is read,
        // leaving the previous parameters in place.
        try {
            double xMin = 0;
            double xMax = Double.valueOf(this.xMax.getText()).doubleValue();
            if( xMax <= xMin ) {
                Frame f = MyUtil.getFrame(this);
                MyDialog myDialog = new MyDialog(f, 
                                    "入力値エラー",
                                    "x の最大値と最小値を入れ替えてください");
                myDialog.setSize(300, 35);
                myDialog.setVisible(true);
                return;
            }
            graphCanvas1.setXMinMaxValue(xMin, xMax);
            
            // パラメータの取得
            param[1] = Double.valueOf(param1.getText()).doubleValue();
            param[2] = Double.valueOf(param2.getText()).doubleValue();
            param[3] = Double.valueOf(param3.getText()).doubleValue();
            param[4] = Double.valueOf(param4.getText()).doubleValue();
            param[5] = Double.valueOf(param5.getText()).doubleValue();
            param[6] = Double.valueOf(param6.getText()).doubleValue();

            // パラメータを他ファイルのUserFunction に渡す
            UserFunction.setParam(param);
        }
        catch(NumberFormatException e) {
            // If a parameter field is what failed, the x range set above has already changed.
            Frame f = MyUtil.getFrame(this);
            MyDialog myDialog = new MyDialog(f, 
                                "入力値エラー",
                                "正しい値を入力してください");
            myDialog.setSize(220, 35);
            myDialog.setVisible(true);
        }
    }

    // ボタンが押された場合の実行メソッド
    void submit_ActionPerformed(ActionEvent event) {
        // Runs even if setCurrentValue rejected the input, so the canvas recalculates with
        // whatever range and parameters are currently stored.
        setCurrentValue();
        try {
            graphCanvas1.allCalc();
        }
        catch( MyOverFlowException e ) {
            // An overflow in the calculation only produces this dialog; the repaint below still
            // happens.
            Frame f = MyUtil.getFrame(this);
            String msg = "もう少し小さな値でお願いします．";
            MyDialog myDialog = new MyDialog(f, "すみません", msg);
            myDialog.setSize(250, 35);
            myDialog.setVisible(true);
        }
        graphCanvas1.repaint();
    }
    
    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            // Other sources are ignored, so only the update button triggers a recalculation.
            if (object == submit) {
                submit_ActionPerformed(event);
            }
        }
    }
}
