package com.galmeza.consent;

import com.F.k.S.license.StatusView;
import com.auth.session.AccessTokenFuture;
import com.galmeza.auth.core.session.ReflectionCalls;
import com.galmeza.auth.core.usage.LicenseService;
import com.galmeza.auth.core.usage.LoginEvent;
import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.F.F.FY;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginPanel extends JPanel implements Disposable {

  static final Logger LOG;

  final LoginController controller;

  private final ExecutorService executorService = AppExecutorUtil.getAppExecutorService();

  LoginFlow loginFlow;
  LoginSession session;

  private final String userName;
  final Runnable onClose;

  @Nullable
  private final ConsentPanel consentChecker;

  private static final String[] ENCODED;
  private static final String[] DECODED;

  static {
    String[] decoded = new String[38];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\r';
    int position = -1;
    boolean lastPart = false;
    while (dataLength > 0) {
      position++;
      String chunk = data.substring(position, position + chunkLength);
      decoded[count++] = unscramble(chunk.toCharArray());
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      lastPart = true;
    }
    ENCODED = decoded;
    DECODED = new String[38];
    LOG = Logger.getInstance(LoginPanel.class);
  }

  public LoginPanel(@NotNull LoginController controller,
                    @NotNull Runnable onClose,
                    LoginContext context,
                    long key,
                    @NotNull @NlsSafe String userName) {
    long consentKey = key ^ 0x64ca807a1450L;
    long consentPanelKey = key ^ 0x52ff8094a346L;
    long listenerKey = key ^ 0x1c2911428d93L;
    long layoutKey = key ^ 0x77b3ef9d75d4L;
    this.userName = userName;
    this.controller = controller;
    this.onClose = onClose;

    Consent consent = context == LoginContext.SimpleLoginContext ? null : ConsentDialogs.fetchConsent(consentKey);
    consentChecker = consent != null ? new ConsentPanel(consent, consentPanelKey) : null;

    this.controller.addListener(new LoginFlowListener(this), listenerKey);
    initLayout(context, layoutKey);
    setBackground(JBColor.background());
    controller.addListener(new LoginSessionListener(this), listenerKey);
  }

  @Override
  public void dispose() {
    long key = 74846992680043L;
    long readyKey = key ^ 0x4a2ab91e61d5L;
    long sessionKey = key ^ 0xf4094d5325dL;
    long flowKey = key ^ 0xf4094d5325dL;
    Object[] args = ReflectionCalls.noArgs();
    Method method = ReflectionCalls.method(4910132096240406213L, key);
    invokeHidden(method, executorService, args);
    if (isReady(session, readyKey)) {
      session.cancel(sessionKey);
    }
    if (isReady(loginFlow, readyKey)) {
      loginFlow.cancel(flowKey);
    }
  }

  private void initLayout(LoginContext context, long key) {
    long linkBarKey = key ^ 0x184f9894aa30L;
    long headingKey = key ^ 0x7754ce9e12fdL;
    long stateKey = key ^ 0x7af79cb01608L;
    int stateKeyHigh = (int) (stateKey >>> 48);
    int stateKeyMiddle = (int) (stateKey << 16 >>> 48);
    int stateKeyLow = (int) (stateKey << 32 >>> 32);
    long loggedOutKey = key ^ 0x1e1bce9b7dc6L;
    long loggedInKey = key ^ 0x52272193ba5dL;
    int loggedInKeyHigh = (int) (loggedInKey >>> 48);
    int loggedInKeyMiddle = (int) (loggedInKey << 16 >>> 48);
    int loggedInKeyLow = (int) (loggedInKey << 32 >>> 32);
    long welcomeKey = key ^ 0x4b32d71b6fafL;
    long cardKey = key ^ 0x22fe0a8cec19L;
    long cardListenerKey = key ^ 0x6b9afedff847L;

    setLayout(new GridBagLayout());

    GridBagConstraints bagConstraints = new GridBagConstraints();
    bagConstraints.gridx = 0;
    bagConstraints.gridy = 0;

    bagConstraints.fill = GridBagConstraints.NONE;
    bagConstraints.anchor = GridBagConstraints.CENTER;
    bagConstraints.weightx = 1;
    bagConstraints.insets = JBInsets.emptyInsets();

    JComponent bar = createLinkBar(linkBarKey);
    bagConstraints.fill = GridBagConstraints.HORIZONTAL;
    add(bar, bagConstraints);

    bagConstraints.fill = GridBagConstraints.NONE;

    Icon icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
    Icon successIcon = AllIcons.General.SuccessLogin;
    JLabel iconLabel = new JLabel();
    if (icon != null) {
      bagConstraints.gridy++;
      bagConstraints.insets = JBUI.insetsBottom(24);
      iconLabel.setIcon(icon);
      add(iconLabel, bagConstraints);
    }
    bagConstraints.gridy++;
    bagConstraints.insets = JBInsets.emptyInsets();

    String initialText = context.headingText(headingKey, userName);
    JLabel label = new JLabel(initialText);
    label.setFont(JBFont.h1());
    add(label, bagConstraints);

    controller.addStateListener((char) stateKeyHigh, state -> {
      long messageKey = 113899235236268L;
      Icon newIcon = state == LoginState.LOGGED_IN ? successIcon : icon;
      iconLabel.setIcon(newIcon);
      String text = state == LoginState.LOGGED_IN
                    ? IdeBundle.message(decrypt(-997573770 - -(char) -680, 997442700 + (char) -5174, (int) messageKey), userName)
                    : initialText;
      label.setText(text);
    }, (short) stateKeyMiddle, stateKeyLow);

    JComponent loggedOut = createLoggedOutPanel(loggedOutKey);
    JComponent panelLoggedIn = createLoggedInPanel((char) loggedInKeyHigh, (short) loggedInKeyMiddle, loggedInKeyLow);
    JComponent welcome = createWelcomePanel(welcomeKey);

    CardLayout cardLayout = new CardLayout();
    JPanel centerPanel = new JPanel(cardLayout);
    centerPanel.setOpaque(false);
    centerPanel.add(LoginState.LOGGED_OUT.name(), loggedOut);
    centerPanel.add(LoginState.LOGGED_IN.name(), panelLoggedIn);
    centerPanel.add(decrypt(-1207416840 - -(char) -553, 1207285770 + (char) -2186, (int) key), welcome);
    cardLayout.show(centerPanel, context.cardName(cardKey, controller));
    if (context == LoginContext.ManualLoginContext) {
      controller.addListener(new ManualLoginListener(this), cardListenerKey);
    } else {
      CardSwitcher listener = new CardSwitcher(this, cardLayout, centerPanel);
      controller.addListener(listener, cardListenerKey);
      controller.addStateListener((char) stateKeyHigh, listener, (short) stateKeyMiddle, stateKeyLow);
    }

    bagConstraints.gridy++;
    bagConstraints.fill = GridBagConstraints.BOTH;
    bagConstraints.weighty = 1;
    add(centerPanel, bagConstraints);
  }

  private JComponent createLinkBar(long key) {
    long listenerKey = key ^ 0x73d5664b5277L;
    Box linkBar = Box.createHorizontalBox();
    linkBar.setMinimumSize(new Dimension(0, 75));
    linkBar.setPreferredSize(new Dimension(0, 75));
    linkBar.setOpaque(false);
    ActionLink toTheLoginLink = new ActionLink(IdeBundle.message(decrypt(547217250 + 4252, -547217250 - 1308, (int) key)), e -> {
      long linkKey = 94871353449226L;
      long readyKey = linkKey ^ 0x5870e0257eb4L;
      long cancelKey = linkKey ^ 0x1d1acdee2d3cL;
      if (isReady(loginFlow, readyKey)) loginFlow.cancel(cancelKey);
    });
    toTheLoginLink.setVisible(false);
    toTheLoginLink.setBorder(JBUI.Borders.empty(12));
    toTheLoginLink.setAlignmentX(0f);
    toTheLoginLink.setAlignmentY(0f);
    controller.addListener(new BackLinkUpdater(this, toTheLoginLink), listenerKey);
    linkBar.add(toTheLoginLink);

    return linkBar;
  }

  void onCancel(long key) {
    long consentKey = key ^ 0x21b087d31059L;
    if (consentChecker != null) {
      consentChecker.applyConsent(consentKey);
    }
    onClose.run();
  }

  private JComponent createLoggedInPanel(char keyHigh, short keyMiddle, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    long buttonKey = key ^ 0x7ecf34099eb5L;
    long statusKey = key ^ 0x2a0297d3b51eL;
    int statusKeyHigh = (int) (statusKey >>> 48);
    int statusKeyMiddle = (int) (statusKey << 16 >>> 48);
    int statusKeyLow = (int) (statusKey << 32 >>> 32);

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.weightx = 1;
    gbc.insets = JBUI.insetsTop(22);

    if (consentChecker != null) {
      panel.add(consentChecker, gbc);
    } else {
      panel.add(Box.createVerticalStrut(40), gbc);
    }

    gbc.gridy++;
    gbc.insets = JBUI.insetsTop(26);
    JButton continueButton = LoginStyle.createButton(
            IdeBundle.message(decrypt(-1717934490 - -(char) -26326, -1717934490 - -(char) -28244, (int) key)),
            buttonKey,
            e -> onCancel(0x598330862fefL ^ 0x7acb9c599cfcL));
    continueButton.setPreferredSize(new JBDimension(121, 38));
    continueButton.setMinimumSize(new JBDimension(121, 38));
    panel.add(continueButton, gbc);

    gbc.gridy++;
    gbc.weighty = 1;
    gbc.insets = JBInsets.emptyInsets();
    panel.add(Box.createGlue(), gbc);

    gbc.gridy++;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = JBUI.insets(0, 20, 20, 0);
    StatusView statusView = new StatusView((char) statusKeyHigh, controller, (short) statusKeyMiddle, statusKeyLow);
    statusView.setOpaque(false);
    panel.add(statusView, gbc);
    return panel;
  }

  private JComponent createWelcomePanel(long key) {
    long buttonKey = key ^ 0x67dac2814b47L;
    long listenerKey = key ^ 0x20a829c497e8L;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    GridBag bag = new GridBag()
            .setDefaultAnchor(GridBagConstraints.CENTER)
            .setDefaultFill(GridBagConstraints.BOTH)
            .setDefaultWeightX(1.0)
            .setDefaultInsets(JBInsets.emptyInsets());

    JEditorPane pane = new JEditorPane();
    pane.setEditable(false);
    pane.setContentType(decrypt(1863422190 + (char) -26251, -1863422190 + -(char) -31170, (int) key));
    pane.setOpaque(false);
    pane.addHyperlinkListener(new PaneHyperlinkListener(this, pane));
    pane.setAlignmentX(0.5F);

    JBTextField tokenField = new JBTextField();
    FieldStyler.style(tokenField);
    tokenField.setAlignmentX(0.5F);
    tokenField.getEmptyText().setText(IdeBundle.message(decrypt(1863422190 + (char) -26250, 1863422190 + (char) -16734, (int) key)));
    tokenField.setOpaque(false);
    tokenField.addKeyListener(new TokenKeyListener(this, tokenField));
    tokenField.getDocument().addDocumentListener(new TokenDocumentListener(this, tokenField));

    JButton submitButton = LoginStyle.createButton(
            IdeBundle.message(decrypt(1863422190 + (char) -26249, 1863422190 + (char) -26045, (int) key)),
            buttonKey,
            e -> {
              long submitKey = 0x2c1516063b8bL ^ 0x62e623715f54L;
              submitToken(tokenField, (char) (int) (submitKey >>> 48), (short) (int) (submitKey << 16 >>> 48),
                          (int) (submitKey << 32 >>> 32));
            });
    submitButton.setPreferredSize(new JBDimension(121, 38));
    submitButton.setMinimumSize(new JBDimension(121, 38));

    controller.addListener(new TokenFormUpdater(this, pane, tokenField, submitButton), listenerKey);
    controller.addListener(new TokenFieldListener(this, tokenField), listenerKey);

    panel.add(pane, bag.nextLine().next().insets(20, 120, 0, 120));
    panel.add(tokenField, bag.nextLine().next().insets(22, 150, 0, 150));
    panel.add(submitButton, bag.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));
    panel.add(Box.createVerticalGlue(), bag.nextLine().next().weighty(1.0));
    return panel;
  }

  final void submitToken(JTextComponent component, char keyHigh, short keyMiddle, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    long readyKey = key ^ 0x40cb20004161L;
    long errorKey = key ^ 0x2315ac55a3d1L;
    int errorKeyHigh = (int) (errorKey >>> 48);
    int errorKeyMiddle = (int) (errorKey << 16 >>> 48);
    int errorKeyLow = (int) (errorKey << 32 >>> 32);
    long sendKey = key ^ 0x180f66a2e50fL;
    if (!isReady(loginFlow, readyKey)) {
      markInvalid(component,
                  IdeBundle.message(decrypt(-897043080 - -20523, -897043080 - -(char) -22105, (int) key)),
                  (char) errorKeyHigh, (short) errorKeyMiddle, errorKeyLow);
      return;
    }
    loginFlow.sendToken(component.getText().trim(), sendKey);
    LicenseService.instance().tokenSubmitted();
  }

  static void markInvalid(JComponent component, @Nls @Nullable String message, char keyHigh, short keyMiddle, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    String propertyName = decrypt(1725798690 - 29359, -1725798690 - -(char) -28132, (int) key);
    String propertyValue = message != null ? decrypt(1725798690 - 29350, 1725798690 - 26090, (int) key) : null;
    component.putClientProperty(propertyName, propertyValue);
    component.putClientProperty(decrypt(1725798690 - 29349, 1725798690 - (char) -26407, (int) key), message);
  }

  private JComponent createLoggedOutPanel(long key) {
    long providersKey = key ^ 0x8590be48271L;
    long listenerKey = key ^ 0x758130448581L;
    JPanel buttonsPanel = new JPanel(new GridBagLayout());
    buttonsPanel.setOpaque(false);

    GridBag gb = new GridBag()
            .setDefaultAnchor(GridBagConstraints.CENTER)
            .setDefaultFill(GridBagConstraints.NONE)
            .setDefaultWeightX(0, 1).setDefaultWeightX(1, 0).setDefaultWeightX(2, 1).setDefaultWeightY(0);
    JComponent providersPanel = createProvidersPanel(providersKey);

    JLabel noProvidersLabel = new JLabel(IdeBundle.message(decrypt(1989249390 + (char) -20843, -1989249390 + -(char) -10812, (int) key)));
    noProvidersLabel.setForeground(LoginStyle.HINT_FOREGROUND);

    ActionLink providersLink = new ActionLink(IdeBundle.message(decrypt(1989249390 + (char) -20844, 1989249390 + (char) -29907, (int) key)),
                                              e -> {
                                                long submitKey = 63219881890733L;
                                                Object[] args = ReflectionCalls.args((Runnable) () -> {
                                                  long openKey = 56217008768327L;
                                                  long urlKey = openKey ^ 0x72a8c5435dfeL;
                                                  try {
                                                    Object[] urlArgs = ReflectionCalls.args(urlKey);
                                                    Method urlMethod = ReflectionCalls.method(-8860589791203360371L, openKey);
                                                    String url = (String) LoginPanel.<IOException>invokeHidden(urlMethod, null, urlArgs);
                                                    BrowserUtil.browse(url);
                                                  } catch (IOException ignore) {
                                                    LOG.error(decrypt(-181794090 + -(char) -22868, -181794090 + -(char) -24815, (int) openKey), ignore);
                                                  }
                                                });
                                                Method submit = ReflectionCalls.method(6024522180861189161L, submitKey);
                                                invokeHidden(submit, executorService, args);
                                              });
    ActionLink learnMoreLink = new ActionLink(IdeBundle.message(decrypt(1989249390 + (char) -20841, 1989249390 + (char) -16149, (int) key)),
                                              e -> BrowserUtil.browse(decrypt(509993370 - (char) -21716, -509993370 - -29217, (int) 111028689622786L)));

    JLabel tjbaHeader =
            new JLabel(IdeBundle.message(decrypt(1989249390 + (char) -20842, 1989249390 + 32413, (int) key)), AnimatedIcon.Default.INSTANCE, JLabel.LEADING);
    ActionLink signInTJBA = new ActionLink(IdeBundle.message(decrypt(1989249390 + (char) -20839, -1989249390 + -(char) -9379, (int) key)), e -> {
      long linkKey = 38961611132694L;
      long readyKey = linkKey ^ 0x2d57618aeaa8L;
      long cancelKey = linkKey ^ 0x683d4c41b920L;
      long loginKey = linkKey ^ 0x3d328aaf681eL;
      if (isReady(session, readyKey)) {
        session.cancel(cancelKey);
      }
      LicenseService.instance().signInCancelled();
      controller.startLogin(true, null, loginKey);
    });
    Box tjbaSignInBox = Box.createHorizontalBox();
    tjbaSignInBox.add(tjbaHeader);
    tjbaSignInBox.add(Box.createHorizontalStrut(5));
    tjbaSignInBox.add(signInTJBA);
    tjbaSignInBox.setVisible(false);
    controller.addListener(new SigningInBoxUpdater(this, tjbaSignInBox), listenerKey);

    Box linkBox = Box.createHorizontalBox();
    linkBox.add(noProvidersLabel);
    linkBox.add(Box.createHorizontalStrut(5));
    linkBox.add(providersLink);
    linkBox.setBorder(JBUI.Borders.empty());
    buttonsPanel.add(Box.createHorizontalGlue(), gb.nextLine().next());
    buttonsPanel.add(providersPanel, gb.next().insets(JBUI.insetsTop(32)));
    buttonsPanel.add(Box.createHorizontalGlue(), gb.next());
    GridBagConstraints c = gb.nextLine().next().coverLine(3).insetTop(22);
    buttonsPanel.add(linkBox, c);
    c = gb.nextLine().next().coverLine(3).insetTop(25);
    buttonsPanel.add(tjbaSignInBox, c);
    c = gb.nextLine().next().coverLine(3).weighty(1);
    buttonsPanel.add(Box.createVerticalGlue(), c);

    c = gb.nextLine().next().coverLine(3).insetBottom(16);
    buttonsPanel.add(learnMoreLink, c);

    return buttonsPanel;
  }

  // True while the operation exists and has not finished yet.
  private static boolean isReady(LoginOperation loginState, long key) {
    long checkKey = key ^ 0x4cc5990e8ffdL;
    return loginState != null && !loginState.isDone(checkKey);
  }

  @NotNull
  private JComponent createProvidersPanel(long key) {
    long buttonKey = key ^ 0x3aaad0e5db5fL;
    long fetchKey = key ^ 0x735971840a65L;
    final JPanel buttonsPanel = new JPanel(new GridBagLayout());
    buttonsPanel.setOpaque(false);
    buttonsPanel.setBorder(JBUI.Borders.empty());

    GridBag bag = new GridBag().setDefaultWeightX(1).setDefaultFill(GridBagConstraints.HORIZONTAL).setDefaultPaddingX(0).setDefaultInsets(JBUI.emptyInsets());
    JButton ssoLink = LoginStyle.createButton(IdeBundle.message(decrypt(2104984200 - (char) -14319, 2104984200 - (char) -18117, (int) key)),
                                              buttonKey,
                                              event -> launchProvider(null, event, 0x596ccb991dfcL ^ 0x2922e31e8f68L));
    ssoLink.setPreferredSize(new JBDimension(230, 38));
    ssoLink.setMinimumSize(new JBDimension(230, 38));

    buttonsPanel.add(ssoLink, bag.nextLine().next());

    fetchProviders(providers -> {
      long listKey = 122091838324674L;
      long separatorKey = listKey ^ 0x22d0bfeefbf4L;
      Object[] args = ReflectionCalls.noArgs();
      Method method = ReflectionCalls.method(4576418615428590960L, listKey);
      boolean skipProviders = (Boolean) invokeHidden(method, providers, args);
      if (!skipProviders) {
        buttonsPanel.add(createSeparator(separatorKey), bag.nextLine().next().insets(5, 0, 5, 0));

        Box providerBox = Box.createHorizontalBox();

        providers.forEach(pair -> {
          if (providerBox.getComponentCount() > 0) {
            providerBox.add(Box.createHorizontalGlue());
          }
          providerBox.add(createProviderButton(pair.first, pair.second));
        });
        buttonsPanel.add(providerBox, bag.nextLine().next());
        revalidate();
      }
    }, fetchKey);

    return buttonsPanel;
  }

  private JComponent createProviderButton(FY provider, Image icon) {
    JButton button = new JButton();
    Icon ico;
    if (icon != null) {
      ico = new ImageIcon(icon);
    } else ico = AllIcons.General.NotificationWarning;

    button.setIcon(ico);
    button.setOpaque(false);
    button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    button.setContentAreaFilled(false);
    button.setBorderPainted(false);
    button.addActionListener(e -> launchProvider(provider, e, 0x428509cbc67aL ^ 0x32cb214c54eeL));
    Dimension buttonSize = button.getPreferredSize();
    buttonSize.width = 30;
    button.setPreferredSize(buttonSize);
    return button;
  }

  @SuppressWarnings("unchecked")
  private void fetchProviders(Consumer<List<Pair<FY, Image>>> callback, long key) {
    AccessTokenFuture future = controller.providersFuture();
    Object[] args = ReflectionCalls.args((Runnable) () -> {
      List<Pair<FY, Image>> result = ContainerUtil.map((List<FY>) future.get(5000L, TimeUnit.MILLISECONDS),
                                                       given -> new Pair<>(given, loadIcon(0x3d0d05b1dcb5L ^ 0x65ffd8b7e443L, given)));
      SwingUtilities.invokeLater(() -> {
        long callbackKey = 68211258040808L;
        Object[] callbackArgs = ReflectionCalls.args(result);
        Method accept = ReflectionCalls.method(2422987827623147841L, callbackKey);
        invokeHidden(accept, callback, callbackArgs);
      });
    });
    Method submit = ReflectionCalls.method(5859506914507251427L, key);
    invokeHidden(submit, executorService, args);
  }

  private static Image loadIcon(long key, FY given) {
    boolean underDarcula = UIUtil.isUnderDarcula();
    try {
      String url;
      if (underDarcula) {
        Object[] args = ReflectionCalls.noArgs();
        Method method = ReflectionCalls.method(4087333400504837661L, key);
        url = (String) invokeHidden(method, given, args);
      } else {
        Object[] args = ReflectionCalls.noArgs();
        Method method = ReflectionCalls.method(4087574592719226222L, key);
        url = (String) invokeHidden(method, given, args);
      }
      String svg = url;
      if (svg.equals(decrypt(586800390 - 874, -586800390 - -6867, (int) key))) {
        svg = decrypt(586800390 - 873, 586800390 - 13310, (int) key);
        ByteArrayInputStream bais = new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8));
        return SVGLoader.load(bais, 1.0F);
      }
      URL resourceUrl = new URL(url);
      return SVGLoader.load(resourceUrl, 1.0F);
    } catch (MalformedURLException e) {
      LOG.error(decrypt(586800390 - 872, -586800390 - 5178, (int) key), e);
    } catch (Exception any) {
      LOG.error(decrypt(586800390 - 871, -586800390 - -16291, (int) key), any);
    }
    return null;
  }

  private void launchProvider(FY provider, ActionEvent sourceEvent, long key) {
    long providerKey = key ^ 0x3404f23ba534L;
    controller.startProviderLogin(providerKey, provider);
    String source;
    if (provider == null) {
      source = decrypt(-679991160 - -19314, 679991160 - 23, (int) key);
    } else {
      Object[] args = ReflectionCalls.noArgs();
      Method method = ReflectionCalls.method(-7863849400272578089L, key);
      source = (String) invokeHidden(method, provider, args);
    }
    LicenseService.instance().logLoginEvent(LoginEvent.LoginDialog, source, FusInputEvent.from(sourceEvent));
  }

  @NotNull
  private static JComponent createSeparator(long key) {
    SeparatorWithText separator = new SeparatorWithText();
    separator.setCaption(IdeBundle.message(decrypt(-122288310 - -7695, 122288310 - 18546, (int) key)));
    separator.setCaptionCentered(true);
    separator.setFont(JBFont.regular());
    return separator;
  }

  @SuppressWarnings({"SameParameterValue", "unused"})
  private void showPopup(@NotNull @Nls String text, @NotNull JComponent comp) {
    JPanel popupPanel = new JPanel();
    popupPanel.add(new JLabel(text));
    popupPanel.setBackground(JBColor.background());
    popupPanel.setBorder(JBUI.Borders.customLine(JBColor.gray));

    Popup popup = createPopup(comp, popupPanel);
    popup.show();

    Alarm alarm = new Alarm(this);
    alarm.addRequest(popup::hide, 3000);
  }

  private static Popup createPopup(JComponent comp, JComponent content) {
    Dimension preferredSize = content.getPreferredSize();
    int x = comp.getSize().width / 2 - preferredSize.width / 2;
    int y = -preferredSize.height - 5;
    Point pt = new Point(x, y);
    SwingUtilities.convertPointToScreen(pt, comp);
    return PopupFactory.getSharedInstance().getPopup(comp, content, pt.x, pt.y);
  }

  // Calls a method resolved at runtime and passes on whatever the target throws.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> Object invokeHidden(Method method, Object target, Object[] args) throws T {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw (T) e.getTargetException();
    } catch (IllegalAccessException e) {
      throw (T) e;
    }
  }

  private static String unscramble(char[] chars) {
    int index = 0;
    do {
      int mask;
      switch (index % 7) {
        case 0: mask = 16; break;
        case 1: mask = 23; break;
        case 2: mask = 24; break;
        case 3: mask = 9; break;
        case 4: mask = 99; break;
        case 5: mask = 96; break;
        default: mask = 62; break;
      }
      chars[index] = (char) (chars[index] ^ (5 ^ mask));
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }

  // Decodes an entry of the string table once and caches it.
  private static String decrypt(int first, int second, int key) {
    int index = (first ^ key ^ 0xffffe17a) & 0xffff;
    if (ENCODED[index] == null) return "";
    if (DECODED[index] == null) {
      char[] chars = ENCODED[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 31; break;
        case 1: shift = 154; break;
        case 2: shift = 30; break;
        case 3: shift = 223; break;
        case 4: shift = 194; break;
        case 5: shift = 236; break;
        case 6: shift = 157; break;
        case 7: shift = 120; break;
        case 8: shift = 235; break;
        case 9: shift = 144; break;
        case 10: shift = 88; break;
        case 11: shift = 48; break;
        case 12: shift = 230; break;
        case 13: shift = 245; break;
        case 14: shift = 57; break;
        case 15: shift = 210; break;
        case 16: shift = 1; break;
        case 17: shift = 181; break;
        case 18: shift = 216; break;
        case 19: shift = 76; break;
        case 20: shift = 72; break;
        case 21: shift = 188; break;
        case 22: shift = 202; break;
        case 23: shift = 174; break;
        case 24: shift = 177; break;
        case 25: shift = 81; break;
        case 26: shift = 234; break;
        case 27: shift = 251; break;
        case 28: shift = 228; break;
        case 29: shift = 17; break;
        case 30: shift = 242; break;
        case 31: shift = 33; break;
        case 32: shift = 128; break;
        case 33: shift = 112; break;
        case 34: shift = 42; break;
        case 35: shift = 253; break;
        case 36: shift = 105; break;
        case 37: shift = 229; break;
        case 38: shift = 35; break;
        case 39: shift = 198; break;
        case 40: shift = 150; break;
        case 41: shift = 127; break;
        case 42: shift = 145; break;
        case 43: shift = 40; break;
        case 44: shift = 92; break;
        case 45: shift = 130; break;
        case 46: shift = 151; break;
        case 47: shift = 226; break;
        case 48: shift = 8; break;
        case 49: shift = 118; break;
        case 50: shift = 185; break;
        case 51: shift = 101; break;
        case 52: shift = 155; break;
        case 53: shift = 121; break;
        case 54: shift = 71; break;
        case 55: shift = 29; break;
        case 56: shift = 250; break;
        case 57: shift = 255; break;
        case 58: shift = 232; break;
        case 59: shift = 115; break;
        case 60: shift = 176; break;
        case 61: shift = 50; break;
        case 62: shift = 43; break;
        case 63: shift = 106; break;
        case 64: shift = 178; break;
        case 65: shift = 91; break;
        case 66: shift = 47; break;
        case 67: shift = 109; break;
        case 68: shift = 212; break;
        case 69: shift = 136; break;
        case 70: shift = 206; break;
        case 71: shift = 122; break;
        case 72: shift = 12; break;
        case 73: shift = 82; break;
        case 74: shift = 64; break;
        case 75: shift = 60; break;
        case 76: shift = 99; break;
        case 77: shift = 85; break;
        case 78: shift = 231; break;
        case 79: shift = 97; break;
        case 80: shift = 79; break;
        case 81: shift = 58; break;
        case 82: shift = 0; break;
        case 83: shift = 182; break;
        case 84: shift = 215; break;
        case 85: shift = 26; break;
        case 86: shift = 156; break;
        case 87: shift = 222; break;
        case 88: shift = 208; break;
        case 89: shift = 124; break;
        case 90: shift = 244; break;
        case 91: shift = 225; break;
        case 92: shift = 131; break;
        case 93: shift = 55; break;
        case 94: shift = 34; break;
        case 95: shift = 38; break;
        case 96: shift = 9; break;
        case 97: shift = 75; break;
        case 98: shift = 32; break;
        case 99: shift = 199; break;
        case 100: shift = 196; break;
        case 101: shift = 37; break;
        case 102: shift = 184; break;
        case 103: shift = 152; break;
        case 104: shift = 217; break;
        case 105: shift = 4; break;
        case 106: shift = 95; break;
        case 107: shift = 134; break;
        case 108: shift = 143; break;
        case 109: shift = 158; break;
        case 110: shift = 113; break;
        case 111: shift = 100; break;
        case 112: shift = 167; break;
        case 113: shift = 63; break;
        case 114: shift = 7; break;
        case 115: shift = 171; break;
        case 116: shift = 93; break;
        case 117: shift = 243; break;
        case 118: shift = 49; break;
        case 119: shift = 53; break;
        case 120: shift = 67; break;
        case 121: shift = 133; break;
        case 122: shift = 160; break;
        case 123: shift = 96; break;
        case 124: shift = 170; break;
        case 125: shift = 191; break;
        case 126: shift = 23; break;
        case 127: shift = 110; break;
        case 128: shift = 254; break;
        case 129: shift = 168; break;
        case 130: shift = 54; break;
        case 131: shift = 22; break;
        case 132: shift = 107; break;
        case 133: shift = 24; break;
        case 134: shift = 3; break;
        case 135: shift = 39; break;
        case 136: shift = 193; break;
        case 137: shift = 159; break;
        case 138: shift = 219; break;
        case 139: shift = 203; break;
        case 140: shift = 73; break;
        case 141: shift = 56; break;
        case 142: shift = 44; break;
        case 143: shift = 211; break;
        case 144: shift = 142; break;
        case 145: shift = 246; break;
        case 146: shift = 89; break;
        case 147: shift = 241; break;
        case 148: shift = 204; break;
        case 149: shift = 125; break;
        case 150: shift = 149; break;
        case 151: shift = 69; break;
        case 152: shift = 201; break;
        case 153: shift = 187; break;
        case 154: shift = 46; break;
        case 155: shift = 227; break;
        case 156: shift = 13; break;
        case 157: shift = 163; break;
        case 158: shift = 70; break;
        case 159: shift = 132; break;
        case 160: shift = 197; break;
        case 161: shift = 139; break;
        case 162: shift = 161; break;
        case 163: shift = 62; break;
        case 164: shift = 224; break;
        case 165: shift = 220; break;
        case 166: shift = 41; break;
        case 167: shift = 147; break;
        case 168: shift = 25; break;
        case 169: shift = 209; break;
        case 170: shift = 102; break;
        case 171: shift = 116; break;
        case 172: shift = 126; break;
        case 173: shift = 84; break;
        case 174: shift = 65; break;
        case 175: shift = 162; break;
        case 176: shift = 233; break;
        case 177: shift = 123; break;
        case 178: shift = 173; break;
        case 179: shift = 148; break;
        case 180: shift = 16; break;
        case 181: shift = 129; break;
        case 182: shift = 20; break;
        case 183: shift = 140; break;
        case 184: shift = 175; break;
        case 185: shift = 207; break;
        case 186: shift = 86; break;
        case 187: shift = 104; break;
        case 188: shift = 186; break;
        case 189: shift = 200; break;
        case 190: shift = 195; break;
        case 191: shift = 141; break;
        case 192: shift = 19; break;
        case 193: shift = 146; break;
        case 194: shift = 111; break;
        case 195: shift = 238; break;
        case 196: shift = 189; break;
        case 197: shift = 239; break;
        case 198: shift = 2; break;
        case 199: shift = 27; break;
        case 200: shift = 15; break;
        case 201: shift = 137; break;
        case 202: shift = 165; break;
        case 203: shift = 6; break;
        case 204: shift = 205; break;
        case 205: shift = 221; break;
        case 206: shift = 249; break;
        case 207: shift = 192; break;
        case 208: shift = 108; break;
        case 209: shift = 5; break;
        case 210: shift = 61; break;
        case 211: shift = 153; break;
        case 212: shift = 90; break;
        case 213: shift = 52; break;
        case 214: shift = 45; break;
        case 215: shift = 213; break;
        case 216: shift = 135; break;
        case 217: shift = 77; break;
        case 218: shift = 74; break;
        case 219: shift = 66; break;
        case 220: shift = 240; break;
        case 221: shift = 98; break;
        case 222: shift = 78; break;
        case 223: shift = 183; break;
        case 224: shift = 218; break;
        case 225: shift = 172; break;
        case 226: shift = 94; break;
        case 227: shift = 51; break;
        case 228: shift = 114; break;
        case 229: shift = 248; break;
        case 230: shift = 247; break;
        case 231: shift = 28; break;
        case 232: shift = 190; break;
        case 233: shift = 166; break;
        case 234: shift = 179; break;
        case 235: shift = 87; break;
        case 236: shift = 21; break;
        case 237: shift = 11; break;
        case 238: shift = 14; break;
        case 239: shift = 237; break;
        case 240: shift = 36; break;
        case 241: shift = 117; break;
        case 242: shift = 214; break;
        case 243: shift = 80; break;
        case 244: shift = 119; break;
        case 245: shift = 83; break;
        case 246: shift = 59; break;
        case 247: shift = 180; break;
        case 248: shift = 138; break;
        case 249: shift = 164; break;
        case 250: shift = 68; break;
        case 251: shift = 252; break;
        case 252: shift = 169; break;
        case 253: shift = 18; break;
        case 254: shift = 103; break;
        default: shift = 10; break;
      }
      int mixed = second ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      DECODED[index] = new String(chars).intern();
    }
    return DECODED[index];
  }
}
