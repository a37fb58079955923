// Example host: does the IDE's part and no more. It creates the stand-in application, reads the plugin's
// META-INF/plugin.xml from the classpath, subscribes the listeners it registers, hands over the plugin set,
// announces the application frame and keeps the application up until its window is closed.
package host;

import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.PluginSet;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.messages.Topic;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;
import java.util.List;

public final class ExampleHost {
  private ExampleHost() {
  }

  /** Loads plugin.xml and starts what it registers; returns the application. */
  public static Application start() throws Exception {
    Application app = new Application();
    ApplicationManager.setApplication(app);
    Element plugin;
    try (InputStream in = ExampleHost.class.getClassLoader().getResourceAsStream("META-INF/plugin.xml")) {
      if (in == null) {
        throw new IllegalStateException("META-INF/plugin.xml is not on the classpath");
      }
      plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
    }
    NodeList listeners = plugin.getElementsByTagName("listener");
    for (int i = 0; i < listeners.getLength(); i++) {
      Element listener = (Element) listeners.item(i);
      Topic<?> topic = (Topic<?>) Class.forName(listener.getAttribute("topic")).getField("TOPIC").get(null);
      subscribe(app, topic, Class.forName(listener.getAttribute("class")).getDeclaredConstructor().newInstance());
    }
    String id = plugin.getElementsByTagName("id").item(0).getTextContent().trim();
    PluginManagerCore.initPluginFuture.complete(new PluginSet(List.of(id)));
    app.getMessageBus().syncPublisher(AppLifecycleListener.TOPIC).appFrameCreated(List.of());
    return app;
  }

  @SuppressWarnings("unchecked")
  private static <L> void subscribe(Application app, Topic<L> topic, Object handler) {
    app.getMessageBus().connect().subscribe(topic, (L) handler);
  }

  public static void main(String[] args) throws Exception {
    start();
    SwingUtilities.invokeLater(() -> {
      JFrame frame = new JFrame("Example host");
      frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
      frame.add(new JLabel("Example host: the plugin is loaded. Close this window to quit."));
      frame.pack();
      frame.setVisible(true);
    });
  }
}
