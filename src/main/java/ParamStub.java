/*
 * Gives an applet its parameters from a name-to-value map instead of page tags, so it can be
 * initialized without a browser.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.Map;

/***********************************************************
 * アプレットにパラメータを渡すスタブクラス
 *  ページの <param> の代わりに名前と値の組を渡す
 */
public class ParamStub implements AppletStub {
    private final Map<String, String> param;

    public ParamStub(Map<String, String> param) { this.param = param; }

    /**
     * An absent name gives null, as a missing param tag does.
     */
    public String getParameter(String name) { return param.get(name); }
    /**
     * Always reports the applet as active; it has no document base, code base or context, and
     * resize requests do nothing.
     */
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return null; }
    public URL getCodeBase() { return null; }
    public AppletContext getAppletContext() { return null; }
    public void appletResize(int width, int height) { }
}
