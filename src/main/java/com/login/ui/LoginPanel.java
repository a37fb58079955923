package com.login.ui;

import com.P.F.P.license.ReflectionHelper;
import com.auth.profile.FooterPanel;
import com.auth.session.AccessTokenFuture;
import com.app.auth.login.statistics.LoginEventType;
import com.app.auth.login.statistics.Statistics;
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
import com.jetbrains.F.F.Pe;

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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
 * Login dialog content: account choice, code entry form and the logged-in view.
 */
public final class LoginPanel extends JPanel implements Disposable {
  static final Logger LOG = Logger.getInstance(LoginPanel.class);
  final AccountManager accountManager;
  private final ExecutorService executor = AppExecutorUtil.getAppExecutorService();
  FutureCancelTask session;
  PendingLogin pendingLogin;
  private final String userName;
  final Runnable onClose;
  @Nullable private final ConsentProvider consentProvider;
  private static final String[] STRING_TABLE;
  private static final String[] STRING_CACHE;

  // Unscrambles the packed string blocks into the table read by decode().
  static {
    String[] table = new String[38];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\r';
    int offset = -1;
    int seed = 111;
    boolean lastBlock = false;
    while (dataLength > 0) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      for (int k = 0; k < chars.length; k++) {
        int mask;
        switch (k % 7) {
          case 0: mask = 109; break;
          case 1: mask = 11; break;
          case 2: mask = 80; break;
          case 3: mask = 30; break;
          case 4: mask = 44; break;
          case 5: mask = 81; break;
          default: mask = 11; break;
        }
        chars[k] = (char) (chars[k] ^ (seed ^ mask));
      }
      table[count++] = new String(chars).intern();
      if ((offset += chunkLength) < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      offset = -1;
      seed = 24;
      lastBlock = true;
    }
    STRING_TABLE = table;
    STRING_CACHE = new String[38];
  }

  public LoginPanel(long key, @NotNull AccountManager accountManager, @NotNull Runnable onClose, @NotNull @NlsSafe DialogKind dialogKind, @NotNull @NlsSafe String userName) {
    long consentKey = key ^ 0x3e61303258b0L;
    long providerKey = key ^ 0x7a28692cd71fL;
    long listenerKey = key ^ 0x4207f242e3afL;
    long contentKey = key ^ 0x4aec585c92bL;
    this.userName = userName;
    this.accountManager = accountManager;
    this.onClose = onClose;

    Consent consent = dialogKind == DialogKind.SimpleLoginContext ? null :
                      FeedbackDialogs.findEapConsent((short) (consentKey >>> 48), (short) (consentKey << 16 >>> 48), (int) (consentKey << 32 >>> 32));
    consentProvider = consent != null ? new ConsentProvider((short) (providerKey >>> 48), (short) (providerKey << 16 >>> 48), consent, (int) (providerKey << 32 >>> 32)) : null;
    accountManager.addListener((short) (listenerKey >>> 48), new ConsentListener(this), (short) (listenerKey << 16 >>> 48), (int) (listenerKey << 32 >>> 32));

    buildContent(dialogKind, contentKey);
    setBackground(JBColor.background());

    accountManager.addListener((short) (listenerKey >>> 48), new StateListener(this), (short) (listenerKey << 16 >>> 48), (int) (listenerKey << 32 >>> 32));
  }

  @Override
  public void dispose() {
    long key = 16201461477482L;
    long checkKey = key ^ 0x7638dd397fL;
    long cancelKey = key ^ 0x2359c0c7c282L;
    ExecutorService service = executor;
    Object[] noArgs = ReflectionHelper.noArgs();
    Method method = ReflectionHelper.findMethod(3474506134255663978L, key);
    invokeMethod(method, service, noArgs);
    if (isConditionMet((short) (checkKey >>> 48), (short) (checkKey << 16 >>> 48), (int) (checkKey << 32 >>> 32), pendingLogin)) {
      pendingLogin.cancel(cancelKey);
    }
    if (isConditionMet((short) (checkKey >>> 48), (short) (checkKey << 16 >>> 48), (int) (checkKey << 32 >>> 32), session)) {
      session.cancel(cancelKey);
    }
  }

  private void buildContent(DialogKind dialogKind, long key) {
    long linkBarKey = key ^ 0x64c9189a896cL;
    long titleKey = key ^ 0x10c6e404babeL;
    long statusKey = key ^ 0x5b6f99cb1e1cL;
    long accountPanelKey = key ^ 0x58715e08df2cL;
    long buttonsKey = key ^ 0x64deecf32aacL;
    long formKey = key ^ 0x371296556434L;
    long cardKey = key ^ 0x7c946f658351L;
    long listenerKey = key ^ 0x46a937c72a84L;
    setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.weightx = 1.0;
    gbc.insets = JBInsets.emptyInsets();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    add(createLinkBar(linkBarKey), gbc);
    gbc.fill = GridBagConstraints.NONE;
    Icon logo = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
    Icon successLogo = AllIcons.General.SuccessLogin;
    JLabel logoLabel = new JLabel();
    if (logo != null) {
      gbc.gridy++;
      gbc.insets = JBUI.insetsBottom(24);
      logoLabel.setIcon(logo);
      add(logoLabel, gbc);
    }
    gbc.gridy++;
    gbc.insets = JBInsets.emptyInsets();
    String defaultMessage = dialogKind.titleText(titleKey, userName);
    JLabel label = new JLabel(defaultMessage);
    label.setFont(JBFont.h1());
    add(label, gbc);
    accountManager.addStatusListener(statusKey, status -> {
      long messageKey = 83335247988311L;
      Icon newLogo = status == LoginStatus.LOGGED_IN ? successLogo : logo;
      logoLabel.setIcon(newLogo);
      String newMessage = status == LoginStatus.LOGGED_IN ? IdeBundle.message(decode(2490330 - (char) -26351, 2490330 - (char) -13657, (int) messageKey), new Object[]{userName}) : defaultMessage;
      label.setText(newMessage);
    });

    JComponent accountPanel = createAccountPanel(accountPanelKey);
    JComponent buttonsPanel = createButtons(buttonsKey);
    JComponent formPanel = createFormPanel((short) (formKey >>> 48), (short) (formKey << 16 >>> 48), (int) (formKey << 32 >>> 32));
    CardLayout cardLayout = new CardLayout();
    JPanel cardsPanel = new JPanel(cardLayout);
    cardsPanel.setOpaque(false);
    cardsPanel.add(LoginStatus.LOGGED_OUT.name(), accountPanel);
    cardsPanel.add(LoginStatus.LOGGED_IN.name(), buttonsPanel);
    cardsPanel.add(decode(2068415670 + 14326, -2068415670 - 4164, (int) key), formPanel);
    cardLayout.show(cardsPanel, dialogKind.initialCard(accountManager, cardKey));
    if (dialogKind == DialogKind.ManualLoginContext) {
      accountManager.addListener((short) (listenerKey >>> 48), new ManualLoginListener(this), (short) (listenerKey << 16 >>> 48), (int) (listenerKey << 32 >>> 32));
    } else {
      ViewSwitchListener viewSwitchListener = new ViewSwitchListener(this, cardLayout, cardsPanel);
      accountManager.addListener((short) (listenerKey >>> 48), viewSwitchListener, (short) (listenerKey << 16 >>> 48), (int) (listenerKey << 32 >>> 32));
      accountManager.addStatusListener(statusKey, viewSwitchListener);
    }
    gbc.gridy++;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weighty = 1.0;
    add(cardsPanel, gbc);
  }

  private JComponent createLinkBar(long key) {
    long listenerKey = key ^ 0x22602f5da3e8L;
    Box linkBar = Box.createHorizontalBox();
    linkBar.setMinimumSize(new Dimension(0, 75));
    linkBar.setPreferredSize(new Dimension(0, 75));
    linkBar.setOpaque(false);

    ActionLink skipLink = new ActionLink(IdeBundle.message(decode(1674812460 - 26219, -1674812460 - -22499, (int) key), new Object[]{}), e -> {
      long skipKey = 43063403931992L;
      long checkKey = skipKey ^ 0x29e07062e04dL;
      long cancelKey = skipKey ^ 0xacf88781bb0L;
      if (isConditionMet((short) (checkKey >>> 48), (short) (checkKey << 16 >>> 48), (int) (checkKey << 32 >>> 32), session)) {
        session.cancel(cancelKey);
      }
    });
    skipLink.setVisible(false);
    skipLink.setBorder(JBUI.Borders.empty(12));
    skipLink.setAlignmentX(0.0F);
    skipLink.setAlignmentY(0.0F);
    accountManager.addListener((short) (listenerKey >>> 48), new LinkVisibilityListener(this, skipLink), (short) (listenerKey << 16 >>> 48), (int) (listenerKey << 32 >>> 32));
    linkBar.add(skipLink);
    return linkBar;
  }

  private JComponent createButtons(long key) {
    long buttonKey = key ^ 0x344737c33b4dL, footerKey = key ^ 0x15a45818c88cL;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.weightx = 1.0;
    gbc.insets = JBUI.insetsTop(22);
    if (consentProvider != null) {
      panel.add(consentProvider, gbc);
    } else {
      panel.add(Box.createVerticalStrut(40), gbc);
    }

    gbc.gridy++;
    gbc.insets = JBUI.insetsTop(26);
    JButton useButton = UiFactory.createButton(IdeBundle.message(decode(-1749391290 - -11708, 1749391290 - 31064, (int) key), new Object[]{}),
                                               buttonKey, e -> closeAndNotify(0x37f9c470a440L ^ 0x5e8f0ef1912aL));
    useButton.setPreferredSize(new JBDimension(121, 38));
    useButton.setMinimumSize(new JBDimension(121, 38));
    panel.add(useButton, gbc);

    gbc.gridy++;
    gbc.weighty = 1.0;
    gbc.insets = JBInsets.emptyInsets();
    panel.add(Box.createGlue(), gbc);

    gbc.gridy++;
    gbc.weighty = 0.0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = JBUI.insets(0, 20, 20, 0);
    FooterPanel footerPanel = new FooterPanel(accountManager, footerKey);
    footerPanel.setOpaque(false);
    panel.add(footerPanel, gbc);
    return panel;
  }

  void closeAndNotify(long key) {
    long consentKey = key ^ 0xde25b9530deL;
    if (consentProvider != null) {
      consentProvider.applyConsents((short) (consentKey >>> 48), (short) (consentKey << 16 >>> 48), (int) (consentKey << 32 >>> 32));
    }
    onClose.run();
  }

  private JComponent createFormPanel(short keyHigh, short keyMid, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    long buttonKey = key ^ 0x678b4d6575d5L, listenerKey = key ^ 0x71bba1924eb0L;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    GridBag bag = new GridBag().setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.BOTH)
      .setDefaultWeightX(1.0)
      .setDefaultInsets(JBInsets.emptyInsets());

    JEditorPane description = new JEditorPane();
    description.setEditable(false);
    description.setContentType(decode(-316927260 - -(char) -14921, 316927260 - (char) -24355, (int) key));
    description.setOpaque(false);
    description.addHyperlinkListener(new DescriptionLinkListener(this, description));
    description.setAlignmentX(0.5F);

    JBTextField field = new JBTextField();
    InputFieldDecorator.decorate(field);
    field.setAlignmentX(0.5F);
    field.getEmptyText().setText(IdeBundle.message(decode(-316927260 - -(char) -14920, -316927260 - -(char) -17508, (int) key), new Object[]{}));
    field.setOpaque(false);
    field.addKeyListener(new CodeFieldKeyListener(this, field));
    field.getDocument().addDocumentListener(new CodeFieldDocumentListener(this, field));

    JButton sendButton = UiFactory.createButton(IdeBundle.message(decode(-316927260 - -(char) -14919, -316927260 - -(char) -7782, (int) key), new Object[]{}),
                                                buttonKey, e -> submitLogin(field, 0x71d833379a59L ^ 0x1e7cd6b4d6a6L));
    sendButton.setPreferredSize(new JBDimension(121, 38));
    sendButton.setMinimumSize(new JBDimension(121, 38));

    accountManager.addListener((short) (listenerKey >>> 48), new ButtonStateListener(this, description, field, sendButton), (short) (listenerKey << 16 >>> 48), (int) (listenerKey << 32 >>> 32));
    accountManager.addListener((short) (listenerKey >>> 48), new FieldListener(this, field), (short) (listenerKey << 16 >>> 48), (int) (listenerKey << 32 >>> 32));

    panel.add(description, bag.nextLine().next().insets(20, 120, 0, 120));
    panel.add(field, bag.nextLine().next().insets(22, 150, 0, 150));
    panel.add(sendButton, bag.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));
    panel.add(Box.createVerticalGlue(), bag.nextLine().next().weighty(1.0));
    return panel;
  }

  void submitLogin(JTextComponent field, long key) {
    long checkKey = key ^ 0x616eef0545eaL;
    long propertiesKey = key ^ 0x29d6662952cbL, submitKey = key ^ 0x579f663bd5f5L;
    if (!isConditionMet((short) (checkKey >>> 48), (short) (checkKey << 16 >>> 48), (int) (checkKey << 32 >>> 32), session)) {
      setComponentProperties(field, propertiesKey, IdeBundle.message(decode(444327300 + (char) -14597, -444327300 + -(char) -19497, (int) key), new Object[]{}));
    } else {
      session.schedule(submitKey, field.getText().trim());
      Statistics.getInstance().logCodeSubmitted();
    }
  }

  static void setComponentProperties(JComponent field, long key, @Nls @Nullable String msg) {
    String outlineProperty = decode(2085979050 + 31499, 2085979050 + 28792, (int) key);
    field.putClientProperty(outlineProperty, msg != null ? decode(2085979050 + 31504, -2085979050 - 21212, (int) key) : null);
    field.putClientProperty(decode(2085979050 + 31505, -2085979050 - 21913, (int) key), msg);
  }

  private JComponent createAccountPanel(long key) {
    long accountListKey = key ^ 0xeb3781c117aL, listenerKey = key ^ 0x1ed869cff5a8L;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    GridBag bag = new GridBag().setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.NONE)
      .setDefaultWeightX(0, 1.0)
      .setDefaultWeightX(1, 0.0)
      .setDefaultWeightX(2, 1.0)
      .setDefaultWeightY(0.0);

    JComponent accountList = createAccountList(accountListKey);
    JLabel hint = new JLabel(IdeBundle.message(decode(625072830 - 30516, -625072830 - -(char) -12727, (int) key), new Object[]{}));
    hint.setForeground(UiFactory.HINT_COLOR);
    ActionLink forgotPassword = new ActionLink(IdeBundle.message(decode(625072830 - 30515, -625072830 - -24278, (int) key), new Object[]{}),
                                               e -> {
      long submitKey = 15620221196177L;
      ExecutorService service = executor;
      Object[] taskArgs = ReflectionHelper.args((Runnable) () -> {
        long urlKey = 4901134981260L;
        long urlArgKey = urlKey ^ 0x29dde8821de5L;
        try {
          Object[] urlArgs = ReflectionHelper.args(urlArgKey);
          Method urlMethod = ReflectionHelper.findMethod(-2825062507446376821L, urlKey);
          String openUrl;
          try {
            openUrl = (String) urlMethod.invoke(null, urlArgs);
          } catch (InvocationTargetException invocationException) {
            Throwable target = invocationException.getTargetException();
            if (target instanceof IOException) {
              throw (IOException) target;
            }
            throw sneakyThrow(target);
          } catch (IllegalAccessException accessException) {
            throw sneakyThrow(accessException);
          }
          BrowserUtil.browse(openUrl);
        } catch (IOException openException) {
          LOG.error(decode(-577232280 + -(char) -5557, 577363350 - (char) -8705, (int) urlKey), openException);
        }
      });
      Method submitMethod = ReflectionHelper.findMethod(6316689317729512121L, submitKey);
      invokeMethod(submitMethod, service, taskArgs);
    });
    ActionLink registerLink = new ActionLink(IdeBundle.message(decode(625072830 - 30514, 625072830 - (char) -18839, (int) key), new Object[]{}),
                                             e -> BrowserUtil.browse(decode(-1879412730 - -(char) -14657, -1879412730 - -(char) -1542, (int) 54303150888533L)));
    JLabel waitingLabel = new JLabel(IdeBundle.message(decode(625072830 - 30513, 625072830 - 30794, (int) key), new Object[]{}),
                                     AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
    ActionLink cancelLink = new ActionLink(IdeBundle.message(decode(625072830 - 30512, -625072830 - -(char) -14890, (int) key), new Object[]{}), e -> {
      long cancelBase = 39161820058280L;
      long checkKey = cancelBase ^ 0x2d5418d99bbdL;
      long cancelKey = cancelBase ^ 0xe7be0c36040L;
      long resetKey = cancelBase ^ 0xe9058146904L;
      if (isConditionMet((short) (checkKey >>> 48), (short) (checkKey << 16 >>> 48), (int) (checkKey << 32 >>> 32), pendingLogin)) {
        pendingLogin.cancel(cancelKey);
      }
      Statistics.getInstance().logLoginCancelled();
      accountManager.resetLogin((short) (resetKey >>> 48), true, (short) (resetKey << 16 >>> 48), null, (int) (resetKey << 32 >>> 32));
    });

    Box accounts = Box.createHorizontalBox();
    accounts.add(waitingLabel);
    accounts.add(Box.createHorizontalStrut(5));
    accounts.add(cancelLink);
    accounts.setVisible(false);
    accountManager.addListener((short) (listenerKey >>> 48), new BoxVisibilityListener(this, accounts), (short) (listenerKey << 16 >>> 48), (int) (listenerKey << 32 >>> 32));

    Box helpBox = Box.createHorizontalBox();
    helpBox.add(hint);
    helpBox.add(Box.createHorizontalStrut(5));
    helpBox.add(forgotPassword);
    helpBox.setBorder(JBUI.Borders.empty());

    panel.add(Box.createHorizontalGlue(), bag.nextLine().next());
    panel.add(accountList, bag.next().insets(JBUI.insetsTop(32)));
    panel.add(Box.createHorizontalGlue(), bag.next());
    panel.add(helpBox, bag.nextLine().next().coverLine(3).insetTop(22));
    panel.add(accounts, bag.nextLine().next().coverLine(3).insetTop(25));
    panel.add(Box.createVerticalGlue(), bag.nextLine().next().coverLine(3).weighty(1.0));
    panel.add(registerLink, bag.nextLine().next().coverLine(3).insetBottom(16));
    return panel;
  }

  // True when the task exists and has not finished yet.
  static boolean isConditionMet(short keyHigh, short keyMid, int keyLow, AbstractTask task) {
    long key = ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x65e63a8b3bfcL;
    return task != null && !task.isDone(key);
  }

  @NotNull
  private JComponent createAccountList(long key) {
    long buttonKey = key ^ 0x65bfd24dfb7L, loadKey = key ^ 0xde4f3a95483L;
    JPanel accountsPanel = new JPanel(new GridBagLayout());
    accountsPanel.setOpaque(false);
    accountsPanel.setBorder(JBUI.Borders.empty());
    GridBag gridBag = new GridBag().setDefaultWeightX(1.0)
      .setDefaultFill(GridBagConstraints.HORIZONTAL)
      .setDefaultPaddingX(0)
      .setDefaultInsets(JBUI.emptyInsets());

    JButton quickLoginButton = UiFactory.createButton(IdeBundle.message(decode(1566417570 - 12205, 1566417570 - 27135, (int) key), new Object[]{}),
                                                      buttonKey, e -> onAccountSelected(0x3a08abc6a2fdL ^ 0x50786b5391e7L, null, e));
    quickLoginButton.setPreferredSize(new JBDimension(230, 38));
    quickLoginButton.setMinimumSize(new JBDimension(230, 38));
    accountsPanel.add(quickLoginButton, gridBag.nextLine().next());
    loadAccounts((Consumer<List>) list -> {
      long listKey = 61918018431693L;
      long separatorKey = listKey ^ 0xee5851e8812L;
      Object[] noArgs = ReflectionHelper.noArgs();
      Method emptyCheck = ReflectionHelper.findMethod(7708048073816521925L, listKey);
      boolean empty = (Boolean) invokeMethod(emptyCheck, list, noArgs);
      if (!empty) {
        accountsPanel.add(createSeparator(separatorKey), gridBag.nextLine().next().insets(5, 0, 5, 0));
        Box accountButtons = Box.createHorizontalBox();
        list.forEach((Consumer<Pair>) pair -> {
          if (accountButtons.getComponentCount() > 0) {
            accountButtons.add(Box.createHorizontalGlue());
          }
          accountButtons.add(createAccountButton((Pe) pair.first, (Image) pair.second));
        });
        accountsPanel.add(accountButtons, gridBag.nextLine().next());
        revalidate();
      }
    }, loadKey);
    return accountsPanel;
  }

  private JComponent createAccountButton(Pe account, Image thumbnail) {
    JButton accountButton = new JButton();
    Icon icon = thumbnail != null ? new ImageIcon(thumbnail) : AllIcons.General.NotificationWarning;
    accountButton.setIcon(icon);
    accountButton.setOpaque(false);
    accountButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    accountButton.setContentAreaFilled(false);
    accountButton.setBorderPainted(false);
    accountButton.addActionListener(e -> onAccountSelected(0x5ec1ea7a35d4L ^ 0x34b12aef06ceL, account, e));
    Dimension preferredSize = accountButton.getPreferredSize();
    preferredSize.width = (int)(52097 ^ 52127);
    accountButton.setPreferredSize(preferredSize);
    return accountButton;
  }

  private void loadAccounts(Consumer consumer, long key) {
    AccessTokenFuture future = accountManager.getAccountsFuture();
    ExecutorService service = executor;
    Object[] taskArgs = ReflectionHelper.args((Runnable) () -> {
      List accountsWithAvatars = ContainerUtil.map((List) future.get(5000L, TimeUnit.MILLISECONDS),
                                                   account -> withAvatar((Pe) account));
      SwingUtilities.invokeLater(() -> {
        long deliverKey = 47760325245673L;
        Object[] deliverArgs = ReflectionHelper.args(accountsWithAvatars);
        Method deliverMethod = ReflectionHelper.findMethod(8839679661742852193L, deliverKey);
        invokeMethod(deliverMethod, consumer, deliverArgs);
      });
    });
    Method submitMethod = ReflectionHelper.findMethod(-4123287054669693993L, key);
    invokeMethod(submitMethod, service, taskArgs);
  }

  private static Image loadAvatar(Pe account, long key) {
    boolean underDarcula = UIUtil.isUnderDarcula();
    try {
      String path;
      if (underDarcula) {
        Object[] noArgs = ReflectionHelper.noArgs();
        Method pathMethod = ReflectionHelper.findMethod(6154272253862693797L, key);
        path = (String) invokeMethod(pathMethod, account, noArgs);
      } else {
        Object[] noArgs = ReflectionHelper.noArgs();
        Method pathMethod = ReflectionHelper.findMethod(6154211956300199891L, key);
        path = (String) invokeMethod(pathMethod, account, noArgs);
      }
      String imageUrl = path;
      if (imageUrl.equals(decode(-514842960 - 26896, 514842960 + 20770, (int) key))) {
        imageUrl = decode(-514842960 - 26895, -514842960 + -(char) -26685, (int) key);
        return SVGLoader.load(new ByteArrayInputStream(imageUrl.getBytes(StandardCharsets.UTF_8)), 1.0F);
      }
      return SVGLoader.load(new URL(path), 1.0F);
    } catch (MalformedURLException exception) {
      LOG.error(decode(-514842960 - 26894, -514842960 + -(char) -29907, (int) key),
                exception);
    } catch (Exception exception) {
      LOG.error(decode(-514842960 - 26893, -514842960 + -(char) -32339, (int) key),
                exception);
    }
    return null;
  }

  private void onAccountSelected(long key, Pe selectedAccount, ActionEvent e) {
    long selectKey = key ^ 0x6b6f9bd564ffL;
    accountManager.selectAccount(selectedAccount, selectKey);
    String actionId;
    if (selectedAccount != null) {
      Object[] noArgs = ReflectionHelper.noArgs();
      Method idMethod = ReflectionHelper.findMethod(3695193918128751047L, key);
      actionId = (String) invokeMethod(idMethod, selectedAccount, noArgs);
    } else {
      actionId = decode(1064026260 - (char) -4852, -1064026260 - -(char) -12349, (int) key);
    }
    Statistics.getInstance().logAccountClick(LoginEventType.LoginDialog, actionId, FusInputEvent.from(e));
  }

  @NotNull
  private static JComponent createSeparator(long key) {
    SeparatorWithText separatorWithText = new SeparatorWithText();
    separatorWithText.setCaption(IdeBundle.message(decode(329247840 - (char) -5612, -329247840 - -(char) -15932, (int) key), new Object[]{}));
    separatorWithText.setCaptionCentered(true);
    separatorWithText.setFont(JBFont.regular());
    return separatorWithText;
  }

  private void showPopup(@NotNull @Nls String message, @NotNull JComponent popupOwner) {
    JPanel panel = new JPanel();
    panel.add(new JLabel(message));
    panel.setBackground(JBColor.background());
    panel.setBorder(JBUI.Borders.customLine(JBColor.gray));
    Popup popup = createPopup(popupOwner, panel);
    popup.show();
    new Alarm(this).addRequest(popup::hide, 3000);
  }

  private static Popup createPopup(JComponent popupOwner, JComponent popupContent) {
    Dimension size = popupContent.getPreferredSize();
    int x = popupOwner.getSize().width / 2 - size.width / 2;
    int y = -size.height - 5;
    Point point = new Point(x, y);
    SwingUtilities.convertPointToScreen(point, popupOwner);
    return PopupFactory.getSharedInstance().getPopup(popupOwner, popupContent, point.x, point.y);
  }

  private static Pair withAvatar(Pe account) {
    Image image = loadAvatar(account, 0x46d323838243L ^ 0x6473d33d775L);
    return new Pair(account, image);
  }

  // Decodes an entry of the string table; results are cached.
  private static String decode(int id, int key, int seed) {
    int index = (id ^ seed ^ 0xffffe086) & 0xffff;
    if (STRING_TABLE[index] == null) return "";
    if (STRING_CACHE[index] == null) {
      char[] chars = STRING_TABLE[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 212; break;
        case 1: shift = 2; break;
        case 2: shift = 41; break;
        case 3: shift = 241; break;
        case 4: shift = 43; break;
        case 5: shift = 188; break;
        case 6: shift = 202; break;
        case 7: shift = 141; break;
        case 8: shift = 93; break;
        case 9: shift = 71; break;
        case 10: shift = 157; break;
        case 11: shift = 127; break;
        case 12: shift = 53; break;
        case 13: shift = 119; break;
        case 14: shift = 227; break;
        case 15: shift = 164; break;
        case 16: shift = 211; break;
        case 17: shift = 144; break;
        case 18: shift = 229; break;
        case 19: shift = 3; break;
        case 20: shift = 94; break;
        case 21: shift = 131; break;
        case 22: shift = 200; break;
        case 23: shift = 11; break;
        case 24: shift = 233; break;
        case 25: shift = 158; break;
        case 26: shift = 12; break;
        case 27: shift = 245; break;
        case 28: shift = 183; break;
        case 29: shift = 115; break;
        case 30: shift = 165; break;
        case 31: shift = 125; break;
        case 32: shift = 201; break;
        case 33: shift = 146; break;
        case 34: shift = 96; break;
        case 35: shift = 49; break;
        case 36: shift = 214; break;
        case 37: shift = 57; break;
        case 38: shift = 18; break;
        case 39: shift = 207; break;
        case 40: shift = 142; break;
        case 41: shift = 67; break;
        case 42: shift = 117; break;
        case 43: shift = 10; break;
        case 44: shift = 107; break;
        case 45: shift = 252; break;
        case 46: shift = 79; break;
        case 47: shift = 224; break;
        case 48: shift = 14; break;
        case 49: shift = 103; break;
        case 50: shift = 213; break;
        case 51: shift = 184; break;
        case 52: shift = 32; break;
        case 53: shift = 65; break;
        case 54: shift = 209; break;
        case 55: shift = 251; break;
        case 56: shift = 210; break;
        case 57: shift = 9; break;
        case 58: shift = 75; break;
        case 59: shift = 137; break;
        case 60: shift = 242; break;
        case 61: shift = 248; break;
        case 62: shift = 139; break;
        case 63: shift = 176; break;
        case 64: shift = 162; break;
        case 65: shift = 1; break;
        case 66: shift = 234; break;
        case 67: shift = 133; break;
        case 68: shift = 80; break;
        case 69: shift = 52; break;
        case 70: shift = 22; break;
        case 71: shift = 47; break;
        case 72: shift = 145; break;
        case 73: shift = 27; break;
        case 74: shift = 21; break;
        case 75: shift = 208; break;
        case 76: shift = 25; break;
        case 77: shift = 236; break;
        case 78: shift = 30; break;
        case 79: shift = 64; break;
        case 80: shift = 8; break;
        case 81: shift = 196; break;
        case 82: shift = 170; break;
        case 83: shift = 23; break;
        case 84: shift = 171; break;
        case 85: shift = 111; break;
        case 86: shift = 84; break;
        case 87: shift = 169; break;
        case 88: shift = 46; break;
        case 89: shift = 13; break;
        case 90: shift = 72; break;
        case 91: shift = 178; break;
        case 92: shift = 249; break;
        case 93: shift = 114; break;
        case 94: shift = 55; break;
        case 95: shift = 198; break;
        case 96: shift = 152; break;
        case 97: shift = 123; break;
        case 98: shift = 88; break;
        case 99: shift = 77; break;
        case 100: shift = 87; break;
        case 101: shift = 83; break;
        case 102: shift = 160; break;
        case 103: shift = 185; break;
        case 104: shift = 92; break;
        case 105: shift = 218; break;
        case 106: shift = 223; break;
        case 107: shift = 109; break;
        case 108: shift = 217; break;
        case 109: shift = 155; break;
        case 110: shift = 5; break;
        case 111: shift = 99; break;
        case 112: shift = 108; break;
        case 113: shift = 29; break;
        case 114: shift = 124; break;
        case 115: shift = 239; break;
        case 116: shift = 163; break;
        case 117: shift = 122; break;
        case 118: shift = 37; break;
        case 119: shift = 161; break;
        case 120: shift = 101; break;
        case 121: shift = 62; break;
        case 122: shift = 85; break;
        case 123: shift = 110; break;
        case 124: shift = 237; break;
        case 125: shift = 68; break;
        case 126: shift = 154; break;
        case 127: shift = 177; break;
        case 128: shift = 246; break;
        case 129: shift = 180; break;
        case 130: shift = 189; break;
        case 131: shift = 132; break;
        case 132: shift = 191; break;
        case 133: shift = 91; break;
        case 134: shift = 136; break;
        case 135: shift = 168; break;
        case 136: shift = 172; break;
        case 137: shift = 216; break;
        case 138: shift = 167; break;
        case 139: shift = 16; break;
        case 140: shift = 135; break;
        case 141: shift = 61; break;
        case 142: shift = 76; break;
        case 143: shift = 121; break;
        case 144: shift = 104; break;
        case 145: shift = 250; break;
        case 146: shift = 116; break;
        case 147: shift = 59; break;
        case 148: shift = 0; break;
        case 149: shift = 243; break;
        case 150: shift = 193; break;
        case 151: shift = 230; break;
        case 152: shift = 48; break;
        case 153: shift = 45; break;
        case 154: shift = 86; break;
        case 155: shift = 74; break;
        case 156: shift = 73; break;
        case 157: shift = 126; break;
        case 158: shift = 81; break;
        case 159: shift = 240; break;
        case 160: shift = 78; break;
        case 161: shift = 106; break;
        case 162: shift = 150; break;
        case 163: shift = 42; break;
        case 164: shift = 219; break;
        case 165: shift = 28; break;
        case 166: shift = 206; break;
        case 167: shift = 118; break;
        case 168: shift = 66; break;
        case 169: shift = 24; break;
        case 170: shift = 70; break;
        case 171: shift = 195; break;
        case 172: shift = 231; break;
        case 173: shift = 15; break;
        case 174: shift = 175; break;
        case 175: shift = 174; break;
        case 176: shift = 179; break;
        case 177: shift = 244; break;
        case 178: shift = 166; break;
        case 179: shift = 143; break;
        case 180: shift = 17; break;
        case 181: shift = 147; break;
        case 182: shift = 138; break;
        case 183: shift = 129; break;
        case 184: shift = 228; break;
        case 185: shift = 192; break;
        case 186: shift = 186; break;
        case 187: shift = 44; break;
        case 188: shift = 58; break;
        case 189: shift = 6; break;
        case 190: shift = 19; break;
        case 191: shift = 221; break;
        case 192: shift = 102; break;
        case 193: shift = 56; break;
        case 194: shift = 235; break;
        case 195: shift = 134; break;
        case 196: shift = 69; break;
        case 197: shift = 100; break;
        case 198: shift = 7; break;
        case 199: shift = 215; break;
        case 200: shift = 120; break;
        case 201: shift = 182; break;
        case 202: shift = 156; break;
        case 203: shift = 247; break;
        case 204: shift = 4; break;
        case 205: shift = 148; break;
        case 206: shift = 190; break;
        case 207: shift = 63; break;
        case 208: shift = 60; break;
        case 209: shift = 253; break;
        case 210: shift = 51; break;
        case 211: shift = 38; break;
        case 212: shift = 187; break;
        case 213: shift = 33; break;
        case 214: shift = 35; break;
        case 215: shift = 54; break;
        case 216: shift = 26; break;
        case 217: shift = 98; break;
        case 218: shift = 232; break;
        case 219: shift = 226; break;
        case 220: shift = 153; break;
        case 221: shift = 194; break;
        case 222: shift = 203; break;
        case 223: shift = 82; break;
        case 224: shift = 222; break;
        case 225: shift = 254; break;
        case 226: shift = 112; break;
        case 227: shift = 31; break;
        case 228: shift = 197; break;
        case 229: shift = 40; break;
        case 230: shift = 199; break;
        case 231: shift = 255; break;
        case 232: shift = 39; break;
        case 233: shift = 130; break;
        case 234: shift = 113; break;
        case 235: shift = 181; break;
        case 236: shift = 149; break;
        case 237: shift = 105; break;
        case 238: shift = 36; break;
        case 239: shift = 151; break;
        case 240: shift = 34; break;
        case 241: shift = 204; break;
        case 242: shift = 128; break;
        case 243: shift = 140; break;
        case 244: shift = 89; break;
        case 245: shift = 95; break;
        case 246: shift = 173; break;
        case 247: shift = 225; break;
        case 248: shift = 50; break;
        case 249: shift = 97; break;
        case 250: shift = 238; break;
        case 251: shift = 90; break;
        case 252: shift = 205; break;
        case 253: shift = 220; break;
        case 254: shift = 20; break;
        default: shift = 159; break;
      }
      int mixed = key ^ seed;
      int low = (mixed & 0xff) - shift;
      if (low < 0) {
        low += 256;
      }
      int high = ((mixed & 0xffff) >>> 8) - shift;
      if (high < 0) {
        high += 256;
      }
      for (int k = 0; k < chars.length; k++) {
        if (k % 2 == 0) {
          chars[k] = (char) (chars[k] ^ low);
          low = ((low >>> 3 | low << 5) ^ chars[k]) & 0xff;
        } else {
          chars[k] = (char) (chars[k] ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[k]) & 0xff;
        }
      }
      STRING_CACHE[index] = new String(chars).intern();
    }
    return STRING_CACHE[index];
  }

  // Calls a reflectively resolved method and rethrows whatever the target throws.
  private static Object invokeMethod(Method method, Object target, Object[] args) {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (IllegalAccessException e) {
      throw sneakyThrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
