/***********************************************************
 * アプレットホストの代用品（スタンドイン）
 *  ブラウザの Java プラグインや appletviewer の代わりに，
 *  ページの <applet> と <param> を読んでアプレットをフレームで動かす．
 *  java -cp target/classes stubs/AppletViewer.java Graph.html
 */
import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer {
    public static void main(String args[]) throws Exception {
        String page = Files.readString(Path.of(args[0]));
        // Only the first applet tag runs, where appletviewer opens a window for every applet on
        // the page.
        Matcher tag = Pattern.compile("<applet([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(page);
        if (!tag.find()) throw new IllegalArgumentException("no <applet> in " + args[0]);
        String code = attr(tag.group(1), "code").replaceFirst("\\.class$", "");
        Map<String, String> param = new HashMap<>();
        Matcher p = Pattern.compile("<param([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(page);
        while (p.find()) param.put(attr(p.group(1), "name"), attr(p.group(1), "value"));

        Applet applet = (Applet)Class.forName(code).getDeclaredConstructor().newInstance();
        applet.setStub(new ParamStub(param));
        applet.init();
        applet.start();
        Frame f = new Frame(code);
        f.add("Center", applet);
        f.setSize(Integer.parseInt(attr(tag.group(1), "width")), Integer.parseInt(attr(tag.group(1), "height")));
        f.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
                System.exit(0);
            }
        });
        f.setVisible(true);
    }

    // タグの属性値（無い場合は null）
    static String attr(String tag, String name) {
        // A value stops at whitespace or a quote, so a quoted value with spaces is cut short,
        // unlike appletviewer.
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"?([^\"\\s>]*)", Pattern.CASE_INSENSITIVE).matcher(tag);
        return m.find() ? m.group(1) : null;
    }
}
