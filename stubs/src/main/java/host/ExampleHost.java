// Example host: does the IDE's part and no more. It starts the account-service and licence-server stand-ins on
// 127.0.0.1 and points the client at them, creates the stand-in application, reads the plugin's
// META-INF/plugin.xml from the classpath, subscribes the listeners it registers, hands over the plugin set and the
// plugin's descriptor,
// marks the start-up stages, announces the application frame and its start, shows the notifications the plugin
// posts (in its log) and keeps the application up until its window is closed, when it announces that the application closes.
package host;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.PluginSet;
import com.intellij.notification.Notification;
import com.intellij.notification.Notifications;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.messages.Topic;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import server.AccountServer;
import server.LicenceServer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public final class ExampleHost {
  public static AccountServer account;
  public static LicenceServer licence;

  private ExampleHost() {
  }

  /** Loads plugin.xml and starts what it registers; returns the application. */
  public static Application start() throws Exception {
    startServers();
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
    app.getMessageBus().connect().subscribe(Notifications.TOPIC, ExampleHost::show);
    String id = plugin.getElementsByTagName("id").item(0).getTextContent().trim();
    PluginManagerCore.setPlugins(List.of(new IdeaPluginDescriptor(plugin.getElementsByTagName("name").item(0).getTextContent().trim(),
        null, true)));
    PluginManagerCore.initPluginFuture.complete(new PluginSet(List.of(id)));
    LoadingState.setCurrentState(LoadingState.APP_STARTED);
    app.getMessageBus().syncPublisher(AppLifecycleListener.TOPIC).appFrameCreated(List.of());
    LoadingState.setCurrentState(LoadingState.APP_READY);
    app.getMessageBus().syncPublisher(AppLifecycleListener.TOPIC).appStarted();
    return app;
  }

  /**
   * Starts the two server stand-ins (ports from licensing.account.port / licensing.server.port, else free ones; the
   * account users from licensing.account.users as login:password,...) and sets the properties that point the client
   * at them.
   */
  public static void startServers() throws Exception {
    Map<String, String> users = new HashMap<>();
    for (String user : System.getProperty("licensing.account.users", "").split(",")) {
      if (user.contains(":")) {
        users.put(user.substring(0, user.indexOf(':')), user.substring(user.indexOf(':') + 1));
      }
    }
    account = AccountServer.start(Integer.getInteger("licensing.account.port", 0), users);
    licence = LicenceServer.start(Integer.getInteger("licensing.server.port", 0));
    System.setProperty(AccountServer.URL_PROPERTY, account.url());
    System.setProperty(LicenceServer.URL_PROPERTY, licence.url());
  }

  /** Shows a notification the plugin posts: the host keeps it in its log, with the links it offers. */
  private static void show(Notification n) {
    StringBuilder links = new StringBuilder();
    for (AnAction action : n.getActions()) {
      links.append(" [").append(action.getTemplateText()).append(']');
    }
    Logger.getLogger(Notifications.class.getName())
      .info(n.getType() + " notification (" + n.getGroupId() + "): " + n.getTitle() + ": " + n.getContent() + links);
  }

  @SuppressWarnings("unchecked")
  private static <L> void subscribe(Application app, Topic<L> topic, Object handler) {
    app.getMessageBus().connect().subscribe(topic, (L) handler);
  }

  public static void main(String[] args) throws Exception {
    Application app = start();
    SwingUtilities.invokeLater(() -> {
      JFrame frame = new JFrame("Example host");
      frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        @Override
        public void windowClosing(java.awt.event.WindowEvent e) {
          app.getMessageBus().syncPublisher(AppLifecycleListener.TOPIC).appClosing();
        }
      });
      frame.add(new JLabel("Example host: the plugin is loaded. Close this window to quit."));
      frame.pack();
      frame.setVisible(true);
    });
  }
}
