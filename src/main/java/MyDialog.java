/*
 * Builds a dialog owned by a frame that shows one message label and disposes itself on the close
 * box; the constructor neither sizes nor shows it.
 */
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/***********************************************************
 * メッセージ表示ダイアログクラス
 */
public class MyDialog extends Dialog {
    public MyDialog(Frame frame, String title, String message) {
        super(frame, title);
        add("Center", new Label(message));
        // 閉じるボックスで閉じる
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { dispose(); }
        });
    }
}
