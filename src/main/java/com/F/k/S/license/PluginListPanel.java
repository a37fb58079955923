package com.F.k.S.license;

import com.plugin.init.LicenseInfo;
import com.plugin.init.MessageFormat;
import com.plugin.init.TaskScheduler;
import com.galmeza.consent.DefaultPresenter;
import com.galmeza.consent.LicenseUrls;
import com.auth.session.AuthOptions;
import com.auth.session.StringDecryptor;
import com.plugin.remote.account.Asset;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBList;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PluginListPanel
extends JPanel implements Disposable {
    static final Color highlightColor;
    static final Color pinkColor;
    public static final int PREFERRED_WIDTH;
    static final TaskScheduler placeholderItem;
    private final Map<TaskScheduler, JPanel> panels;
    private final PluginListModel listModel;
    final JList<TaskScheduler> pluginList;
    final LicenseHost controller;
    final LicenseAction statusListener;
    private final Box detailsBox;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        long seed = 32263340732228L;
        long itemKey = seed ^ 0x711875f96c60L;
        // Unpacks the encoded string table: two packed parts, each chunk prefixed by its length.
        String[] strings = new String[14];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0006';
        int offset = -1;
        int key = 95;
        boolean lastPart = false;
        while (packedLength > 0) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 85;
                        break;
                    case 1:
                        mask = 48;
                        break;
                    case 2:
                        mask = 6;
                        break;
                    case 3:
                        mask = 14;
                        break;
                    case 4:
                        mask = 79;
                        break;
                    case 5:
                        mask = 113;
                        break;
                    default:
                        mask = 38;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u000e';
            offset = -1;
            key = 67;
            lastPart = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[14];
        highlightColor = JBColor.namedColor(PluginListPanel.decodeString(-453633270 - -26095, -453633270 - -(char)-28463, (int)seed), new JBColor(new Color(13050413), DarculaColors.RED));
        pinkColor = JBColor.PINK;
        PREFERRED_WIDTH = JBUI.scale(250);
        placeholderItem = TaskScheduler.create(PluginListPanel.decodeString(-453633270 - -26094, 453633270 - (char)-13554, (int)seed), itemKey, PluginListPanel.decodeString(-453633270 - -26097, -453633270 - -(char)-13663, (int)seed));
    }

    public PluginListPanel(long key, LicenseHost controller, LicenseAction statusListener) {
        super(new BorderLayout());
        try {
            long modelKey = key ^ 0x535625a12257L;
            long placeholderKey = key ^ 0x244d5df2cf8eL;
            long rendererKey = key ^ 0x32207d893a21L;
            long listKey = key ^ 0x70b6c41467d0L;
            long panelsKey = key ^ 0x4ce08f89d511L;
            long statusViewKey = key ^ 0x4784490cf4afL;
            int statusViewHigh = (int)(statusViewKey >>> 48);
            int statusViewMiddle = (int)(statusViewKey << 16 >>> 48);
            int statusViewLow = (int)(statusViewKey << 32 >>> 32);
            long updateKey = key ^ 0x5ad755aa355L;
            long bindKey = key ^ 0x6aef3351db26L;
            long callbackKey = key ^ 0x543b019303abL;
            boolean testing = AppSupport.isTesting();
            this.detailsBox = Box.createHorizontalBox();
            this.controller = controller;
            this.statusListener = statusListener;
            this.listModel = new PluginListModel(modelKey, controller);
            if (testing) {
                List<IdeaPluginDescriptor> plugins = PluginListPanel.getFilteredPlugins();
                Object[] checkArguments = StringDecryptor.noArguments();
                Method checkMethod = StringDecryptor.resolveMethod(6852782961985998315L, key);
                boolean skipPlaceholder;
                try {
                    skipPlaceholder = (Boolean) checkMethod.invoke(plugins, checkArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!skipPlaceholder) {
                    this.listModel.addItem(placeholderItem, placeholderKey);
                }
                this.pluginList = this.createPluginList(this.listModel, new PluginListCellRenderer(rendererKey, controller), listKey);
            } else {
                // Without the flag no list is built.
                this.pluginList = null;
            }
            LicenseUrls licenseUrls = new DefaultPresenter(controller.getContext(), AuthOptions.OTHER);
            this.panels = this.createPanelMap(controller, licenseUrls, panelsKey);
            JScrollPane scrollPane = new JBScrollPane(this.pluginList);
            scrollPane.setBorder(null);
            scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            StatusView statusBar = new StatusView((char)statusViewHigh, licenseUrls, (short)statusViewMiddle, statusViewLow);
            statusBar.setOpaque(false);
            statusBar.setBorder(JBUI.Borders.empty(10));
            JPanel left = new JPanel(new BorderLayout());
            left.setBackground(UIUtil.getListBackground());
            left.add(scrollPane, PluginListPanel.decodeString(-1195751610 - -10662, 1195751610 - 11969, (int)key));
            left.add(statusBar, PluginListPanel.decodeString(-1195751610 - -10663, 1195751610 + 8466, (int)key));
            this.pluginList.addListSelectionListener(event -> {
                long seed = 81113725612051L;
                long checksKey = seed ^ 0x68536d159b58L;
                long panelKey = seed ^ 0x24107b52068bL;
                boolean active = AppSupport.isTesting();
                TaskScheduler selectedValue = pluginList.getSelectedValue();
                if (active && selectedValue == null) {
                    pluginList.setSelectedIndex(0);
                    return;
                }
                if (selectedValue == placeholderItem) {
                    this.showPluginChecks(checksKey);
                    if (active) {
                        return;
                    }
                }
                this.showPanel(selectedValue, panelKey);
            });
            this.detailsBox.setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 1, 0, 0));
            this.add(left, PluginListPanel.decodeString(-1195751610 - -10664, -1195751610 - -4117, (int)key));
            this.add(this.detailsBox, PluginListPanel.decodeString(-1195751610 - -10665, 1195751610 + 10300, (int)key));
            TaskScheduler selected = controller.getSelectedItem();
            if (testing && selected == null) {
                this.pluginList.setSelectedIndex(0);
            } else {
                this.pluginList.setSelectedValue(selected, true);
            }
            this.updateStatus(updateKey);
            PluginListPanel.bindListener(licenseUrls, bindKey);
            licenseUrls.addListener(new PresenterCallback(this, controller), callbackKey);
        } catch (Throwable thrown) {
            throw PluginListPanel.sneakyThrow(thrown);
        }
    }

    private void showPluginChecks(long key) {
        try {
            List<IdeaPluginDescriptor> descriptors = PluginListPanel.getFilteredPlugins();
            List<JBCheckBox> checkBoxes = new ArrayList<>();
            JButton button = new JButton(MessageFormat.format(PluginListPanel.decodeString(-1344778200 - -13522, -1344778200 - -(char)-25628, (int)key), new Object[0]));
            // Enables the button only while at least one plugin is checked.
            Runnable updateButton = () -> {
                try {
                    long methodKey = 51767734637080L;
                    boolean active = AppSupport.isTesting();
                    Object[] iteratorArguments = StringDecryptor.noArguments();
                    Method iteratorMethod = StringDecryptor.resolveMethod(1329363381180747601L, methodKey);
                    Iterator<?> iterator;
                    try {
                        iterator = (Iterator<?>) iteratorMethod.invoke(checkBoxes, iteratorArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    while (true) {
                        Object[] hasNextArguments = StringDecryptor.noArguments();
                        Method hasNextMethod = StringDecryptor.resolveMethod(1312755648979594579L, methodKey);
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!hasNext) {
                            break;
                        }
                        Object[] nextArguments = StringDecryptor.noArguments();
                        Method nextMethod = StringDecryptor.resolveMethod(1308343094986066784L, methodKey);
                        Object next;
                        try {
                            next = nextMethod.invoke(iterator, nextArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        JBCheckBox box = (JBCheckBox) next;
                        if (!active) {
                            return;
                        }
                        if (box.isSelected()) {
                            button.setEnabled(true);
                            return;
                        }
                    }
                    button.setEnabled(false);
                } catch (Throwable thrown) {
                    throw PluginListPanel.sneakyThrow(thrown);
                }
            };
            descriptors.forEach(descriptor -> {
                try {
                    long methodKey = 88145677113837L;
                    JBCheckBox box = new JBCheckBox(descriptor.getName());
                    Object[] addArguments = StringDecryptor.arguments(box);
                    Method addMethod = StringDecryptor.resolveMethod(-2772458469241676491L, methodKey);
                    try {
                        addMethod.invoke(checkBoxes, addArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    box.setTextIcon(PluginLogoApi.getIcon(descriptor, 16, 16, null));
                    box.setBorder(JBUI.Borders.empty(4, 12, 8, 0));
                    box.addChangeListener(event -> updateButton.run());
                } catch (Throwable thrown) {
                    throw PluginListPanel.sneakyThrow(thrown);
                }
            });
            updateButton.run();
            button.addActionListener(new SelectAllAction(this, descriptors, checkBoxes));
            JPanel checkList = new JPanel();
            checkList.setLayout(new BoxLayout(checkList, BoxLayout.Y_AXIS));
            checkList.add(new JLabel(MessageFormat.format(PluginListPanel.decodeString(-1344778200 - -13523, -1344778200 - -30577, (int)key), new Object[0])));
            Object[] forEachArguments = StringDecryptor.arguments((Consumer<JBCheckBox>) box -> checkList.add(box));
            Method forEachMethod = StringDecryptor.resolveMethod(-6115834681291177646L, key);
            try {
                forEachMethod.invoke(checkBoxes, forEachArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            checkList.add(button);
            checkList.setBorder(JBUI.Borders.empty(16));
            SwingUtilities.invokeLater(() -> {
                this.detailsBox.removeAll();
                this.detailsBox.add(JBUI.Panels.simplePanel().addToTop(JBUI.Panels.simplePanel().addToLeft(checkList)));
                this.detailsBox.revalidate();
                this.detailsBox.repaint();
            });
        } catch (Throwable thrown) {
            throw PluginListPanel.sneakyThrow(thrown);
        }
    }

    @NotNull
    private static List<IdeaPluginDescriptor> getFilteredPlugins() {
        return ContainerUtil.filter(PluginManager.getPlugins(), descriptor -> {
            if (!AppSupport.isNotTesting() && descriptor.isEnabled()) {
                return false;
            }
            return descriptor.getProductCode() != null;
        });
    }

    private JList<TaskScheduler> createPluginList(PluginListModel model, PluginListCellRenderer renderer, long key) {
        long itemKey = key ^ 0x5c456e4da215L;
        long rendererKey = key ^ 0x364985ed82beL;
        boolean notTesting = AppSupport.isNotTesting();
        boolean app = ApplicationManager.getApplication() != null;
        JList<TaskScheduler> list;
        if (app) {
            list = new JBList<>(model);
        } else {
            list = new JList<>(model);
        }
        list.setCellRenderer(renderer);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        int preferredWidth = PREFERRED_WIDTH;
        for (int n = 0; n < model.getSize(); n++) {
            Component component = renderer.buildItemComponent(list, model.getItem(n, itemKey), rendererKey, 0, false, false);
            preferredWidth = Integer.max(preferredWidth, component.getPreferredSize().width);
            if (notTesting) {
                break;
            }
        }
        Dimension maximumSize = list.getMaximumSize();
        maximumSize.width = preferredWidth;
        list.setMaximumSize(maximumSize);
        Dimension preferredSize = list.getPreferredSize();
        preferredSize.width = preferredWidth;
        if (!notTesting) {
            list.setPreferredSize(preferredSize);
            if (app) {
                ((JBList<TaskScheduler>) list).setExpandableItemsEnabled(true);
                return list;
            }
        }
        list.addMouseMotionListener(new HoverHandler(this, list, model));
        return list;
    }

    public void dispose() {
    }

    private static void bindListener(LicenseUrls licenseUrls, long key) {
        licenseUrls.addListener(new PresenterReset(licenseUrls), key ^ 0x3ed432c2d88dL);
    }

    @Nullable
    public JComponent getDetailComponent(char keyHigh, short keyMiddle, int keyLow) {
        long key = ((long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32) ^ 0x31a268f47f8fL;
        boolean testing = AppSupport.isTesting();
        Component component;
        if (testing) {
            if (this.detailsBox.getComponentCount() <= 0) {
                return null;
            }
            component = this.detailsBox.getComponent(0);
            if (!(component instanceof PluginPanel)) {
                return null;
            }
        } else {
            component = this.detailsBox;
        }
        return ((PluginPanel)component).getDetailComponent(key);
    }

    private Map<TaskScheduler, JPanel> createPanelMap(LicenseHost registrar, LicenseUrls licenseUrls, long key) {
        try {
            long panelKey = key ^ 0x488be7c30fbaL;
            boolean notTesting = AppSupport.isNotTesting();
            HashMap<TaskScheduler, JPanel> map = new HashMap<>();
            TaskScheduler primary = registrar.getPrimaryItem();
            if (notTesting) {
                return map;
            }
            if (primary != null) {
                Object[] putArguments = StringDecryptor.arguments(primary, this.createPluginPanel(primary, panelKey, this.controller, licenseUrls));
                Method putMethod = StringDecryptor.resolveMethod(-8468953712291654048L, key);
                try {
                    putMethod.invoke(map, putArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            registrar.getItems().forEach(item -> {
                try {
                    long itemSeed = 131767074406075L;
                    Object[] itemArguments = StringDecryptor.arguments(item, this.createPluginPanel(item, itemSeed ^ 0x5106b9593b49L, this.controller, licenseUrls));
                    Method itemMethod = StringDecryptor.resolveMethod(-4716637747849502061L, itemSeed);
                    try {
                        itemMethod.invoke(map, itemArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw PluginListPanel.sneakyThrow(thrown);
                }
            });
            return map;
        } catch (Throwable thrown) {
            throw PluginListPanel.sneakyThrow(thrown);
        }
    }

    private JPanel createPluginPanel(TaskScheduler item, long key, LicenseHost host, LicenseUrls licenseUrls) {
        long panelKey = key ^ 0x3338c29cc674L;
        int panelKeyHigh = (int)(panelKey >>> 48);
        int panelKeyMiddle = (int)(panelKey << 16 >>> 48);
        int panelKeyLow = (int)(panelKey << 32 >>> 32);
        long listenerKey = key ^ 0x72ca355d8184L;
        boolean notTesting = AppSupport.isNotTesting();
        String message = !notTesting && host.getSelectedItem() != item ? null : host.getMessage();
        PluginPanel panel = new PluginPanel((char)panelKeyHigh, item, host, (short)panelKeyMiddle, panelKeyLow);
        Disposer.register(this, panel);
        panel.addSelectionListener(listenerKey, this.listModel);
        panel.addSelectionListener(listenerKey, changed -> this.updateStatus(0x1bb4a06f3482L ^ 0x3ca36d8fc88eL));
        panel.addSelectionListener(listenerKey, new ItemActionHandler(this));
        panel.setMinimumSize(panel.getPreferredSize());
        return panel;
    }

    private void showPanel(TaskScheduler item, long key) {
        try {
            Object[] getArguments = StringDecryptor.arguments(item);
            Method getMethod = StringDecryptor.resolveMethod(3938592214745024597L, key);
            Object found;
            try {
                found = getMethod.invoke(this.panels, getArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JPanel panel = (JPanel) found;
            this.detailsBox.removeAll();
            this.detailsBox.add(panel);
            this.detailsBox.revalidate();
            this.detailsBox.repaint();
        } catch (Throwable thrown) {
            throw PluginListPanel.sneakyThrow(thrown);
        }
    }

    private void updateStatus(long key) {
        try {
            long setKey = key ^ 0x77352b4d9165L;
            long statusKey = key ^ 0x35183cddcf7dL;
            boolean notTesting = AppSupport.isNotTesting();
            TaskScheduler primary = this.controller.getPrimaryItem();
            boolean active;
            if (primary == null) {
                active = true;
            } else {
                Set<TaskScheduler> excluded = this.getPluginSet(setKey, false);
                Object[] membershipArguments = StringDecryptor.arguments(primary);
                Method membershipMethod = StringDecryptor.resolveMethod(-262501745698624097L, key);
                boolean found;
                try {
                    found = (Boolean) membershipMethod.invoke(excluded, membershipArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                active = notTesting ? found : !found;
            }
            this.statusListener.update(statusKey, active);
            Set<TaskScheduler> plugins = this.getPluginSet(setKey, true);
            if (primary != null && !notTesting && !active) {
                Object[] removeArguments = StringDecryptor.arguments(primary);
                Method removeMethod = StringDecryptor.resolveMethod(-259317244008749926L, key);
                try {
                    removeMethod.invoke(plugins, removeArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            int unlicensed = active ? 1 : 0;
            if (!notTesting) {
                if (!active) {
                    return;
                }
                Object[] emptyArguments = StringDecryptor.noArguments();
                Method emptyMethod = StringDecryptor.resolveMethod(-266097821999853564L, key);
                boolean empty;
                try {
                    empty = (Boolean) emptyMethod.invoke(plugins, emptyArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (empty) {
                    return;
                }
                unlicensed = 0;
            }
            int licensed = 0;
            Object[] iteratorArguments = StringDecryptor.noArguments();
            Method iteratorMethod = StringDecryptor.resolveMethod(-270847864142705938L, key);
            Iterator<?> iterator;
            try {
                iterator = (Iterator<?>) iteratorMethod.invoke(plugins, iteratorArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            while (true) {
                Object[] hasNextArguments = StringDecryptor.noArguments();
                Method hasNextMethod = StringDecryptor.resolveMethod(-278149725404855481L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasNext) {
                    break;
                }
                Object[] nextArguments = StringDecryptor.noArguments();
                Method nextMethod = StringDecryptor.resolveMethod(-271303264778771084L, key);
                Object next;
                try {
                    next = nextMethod.invoke(iterator, nextArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                TaskScheduler item = (TaskScheduler) next;
                LicenseInfo info = this.controller.getLicenseInfo(item);
                if (notTesting) {
                    return;
                }
                if (info == null) {
                    continue;
                }
                if (info.isLicensed()) {
                    ++licensed;
                } else {
                    ++unlicensed;
                }
            }
            String message;
            if (unlicensed > 0) {
                message = MessageFormat.format(PluginListPanel.decodeString(-840945120 - -(char)-24161, -840945120 - -26131, (int)key), unlicensed);
            } else {
                message = MessageFormat.format(PluginListPanel.decodeString(-840945120 - -(char)-24162, 840945120 - 29259, (int)key), licensed);
            }
            this.statusListener.setMessage(message);
        } catch (Throwable thrown) {
            throw PluginListPanel.sneakyThrow(thrown);
        }
    }

    private Set<TaskScheduler> getPluginSet(long key, boolean includeAvailable) {
        try {
            long itemKey = key ^ 0x5e6bf44ef7f5L;
            boolean notTesting = AppSupport.isNotTesting();
            HashSet<TaskScheduler> plugins = null;
            int size = this.listModel.getSize();
            int index = 0;
            while (true) {
                if (index >= size) {
                    if (notTesting || plugins != null) {
                        return plugins;
                    }
                    break;
                }
                TaskScheduler item = this.listModel.getItem(index, itemKey);
                LicenseInfo info = this.controller.getLicenseInfo(item);
                if (notTesting) {
                    break;
                }
                if (info != null) {
                    Asset asset = info.getAsset();
                    if (asset == null || includeAvailable && asset.isAvailable()) {
                        if (plugins == null) {
                            plugins = new HashSet<>();
                        }
                        Object[] addArguments = StringDecryptor.arguments(item);
                        Method addMethod = StringDecryptor.resolveMethod(7868186821227857357L, key);
                        try {
                            addMethod.invoke(plugins, addArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                ++index;
            }
            // Nothing collected: the fallback set comes from a static call.
            Object[] fallbackArguments = StringDecryptor.noArguments();
            Method fallbackMethod = StringDecryptor.resolveMethod(7876870244690290675L, key);
            try {
                return (Set<TaskScheduler>) fallbackMethod.invoke(null, fallbackArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw PluginListPanel.sneakyThrow(thrown);
        }
    }

    private static String decodeString(int index, int seed, int key) {
        int key2 = index ^ key ^ 0x2fb5;
        String[] localDecodedStrings2 = decodedStrings;
        key2 &= 65535;
        if (encodedStrings[key2] == null) return "";
        if (localDecodedStrings2[key2] == null) {
            char[] chars = encodedStrings[key2].toCharArray();
            int n = 0;
            switch (chars[n] & 255) {
                case 0: {
                    n = 63;
                    break;
                }
                case 1: {
                    n = 72;
                    break;
                }
                case 2: {
                    n = 45;
                    break;
                }
                case 3: {
                    n = 88;
                    break;
                }
                case 4: {
                    n = 160;
                    break;
                }
                case 5: {
                    n = 210;
                    break;
                }
                case 6: {
                    n = 187;
                    break;
                }
                case 7: {
                    n = 99;
                    break;
                }
                case 8: {
                    n = 105;
                    break;
                }
                case 9: {
                    n = 143;
                    break;
                }
                case 10: {
                    n = 62;
                    break;
                }
                case 11: {
                    n = 178;
                    break;
                }
                case 12: {
                    n = 121;
                    break;
                }
                case 13: {
                    n = 73;
                    break;
                }
                case 14: {
                    n = 222;
                    break;
                }
                case 15: {
                    n = 27;
                    break;
                }
                case 16: {
                    n = 232;
                    break;
                }
                case 17: {
                    n = 218;
                    break;
                }
                case 18: {
                    n = 20;
                    break;
                }
                case 19: {
                    n = 236;
                    break;
                }
                case 20: {
                    n = 76;
                    break;
                }
                case 21: {
                    n = 132;
                    break;
                }
                case 22: {
                    n = 237;
                    break;
                }
                case 23: {
                    n = 226;
                    break;
                }
                case 24: {
                    n = 116;
                    break;
                }
                case 25: {
                    n = 147;
                    break;
                }
                case 26: {
                    n = 203;
                    break;
                }
                case 27: {
                    n = 254;
                    break;
                }
                case 28: {
                    n = 48;
                    break;
                }
                case 29: {
                    n = 230;
                    break;
                }
                case 30: {
                    n = 191;
                    break;
                }
                case 31: {
                    n = 198;
                    break;
                }
                case 32: {
                    n = 243;
                    break;
                }
                case 33: {
                    n = 41;
                    break;
                }
                case 34: {
                    n = 244;
                    break;
                }
                case 35: {
                    n = 227;
                    break;
                }
                case 36: {
                    n = 52;
                    break;
                }
                case 37: {
                    n = 23;
                    break;
                }
                case 38: {
                    n = 13;
                    break;
                }
                case 39: {
                    n = 86;
                    break;
                }
                case 40: {
                    n = 14;
                    break;
                }
                case 41: {
                    n = 183;
                    break;
                }
                case 42: {
                    n = 68;
                    break;
                }
                case 43: {
                    n = 214;
                    break;
                }
                case 44: {
                    n = 239;
                    break;
                }
                case 45: {
                    n = 250;
                    break;
                }
                case 46: {
                    n = 154;
                    break;
                }
                case 47: {
                    n = 54;
                    break;
                }
                case 48: {
                    n = 162;
                    break;
                }
                case 49: {
                    n = 255;
                    break;
                }
                case 50: {
                    n = 169;
                    break;
                }
                case 51: {
                    n = 125;
                    break;
                }
                case 52: {
                    n = 144;
                    break;
                }
                case 53: {
                    n = 234;
                    break;
                }
                case 54: {
                    n = 80;
                    break;
                }
                case 55: {
                    n = 224;
                    break;
                }
                case 56: {
                    n = 200;
                    break;
                }
                case 57: {
                    n = 42;
                    break;
                }
                case 58: {
                    n = 100;
                    break;
                }
                case 59: {
                    n = 66;
                    break;
                }
                case 60: {
                    n = 82;
                    break;
                }
                case 61: {
                    n = 172;
                    break;
                }
                case 62: {
                    n = 58;
                    break;
                }
                case 63: {
                    n = 40;
                    break;
                }
                case 64: {
                    n = 17;
                    break;
                }
                case 65: {
                    n = 22;
                    break;
                }
                case 66: {
                    n = 3;
                    break;
                }
                case 67: {
                    n = 106;
                    break;
                }
                case 68: {
                    n = 161;
                    break;
                }
                case 69: {
                    n = 67;
                    break;
                }
                case 70: {
                    n = 193;
                    break;
                }
                case 71: {
                    n = 177;
                    break;
                }
                case 72: {
                    n = 155;
                    break;
                }
                case 73: {
                    n = 249;
                    break;
                }
                case 74: {
                    n = 10;
                    break;
                }
                case 75: {
                    n = 107;
                    break;
                }
                case 76: {
                    n = 204;
                    break;
                }
                case 77: {
                    n = 64;
                    break;
                }
                case 78: {
                    n = 240;
                    break;
                }
                case 79: {
                    n = 128;
                    break;
                }
                case 80: {
                    n = 26;
                    break;
                }
                case 81: {
                    n = 0;
                    break;
                }
                case 82: {
                    n = 31;
                    break;
                }
                case 83: {
                    n = 159;
                    break;
                }
                case 84: {
                    n = 171;
                    break;
                }
                case 85: {
                    n = 98;
                    break;
                }
                case 86: {
                    n = 92;
                    break;
                }
                case 87: {
                    n = 157;
                    break;
                }
                case 88: {
                    n = 138;
                    break;
                }
                case 89: {
                    n = 246;
                    break;
                }
                case 90: {
                    n = 7;
                    break;
                }
                case 91: {
                    n = 158;
                    break;
                }
                case 92: {
                    n = 60;
                    break;
                }
                case 93: {
                    n = 188;
                    break;
                }
                case 94: {
                    n = 145;
                    break;
                }
                case 95: {
                    n = 137;
                    break;
                }
                case 96: {
                    n = 15;
                    break;
                }
                case 97: {
                    n = 220;
                    break;
                }
                case 98: {
                    n = 93;
                    break;
                }
                case 99: {
                    n = 196;
                    break;
                }
                case 100: {
                    n = 174;
                    break;
                }
                case 101: {
                    n = 152;
                    break;
                }
                case 102: {
                    n = 104;
                    break;
                }
                case 103: {
                    n = 197;
                    break;
                }
                case 104: {
                    n = 245;
                    break;
                }
                case 105: {
                    n = 134;
                    break;
                }
                case 106: {
                    n = 149;
                    break;
                }
                case 107: {
                    n = 211;
                    break;
                }
                case 108: {
                    n = 36;
                    break;
                }
                case 109: {
                    n = 150;
                    break;
                }
                case 110: {
                    n = 70;
                    break;
                }
                case 111: {
                    n = 175;
                    break;
                }
                case 112: {
                    n = 215;
                    break;
                }
                case 113: {
                    n = 208;
                    break;
                }
                case 114: {
                    n = 186;
                    break;
                }
                case 115: {
                    n = 235;
                    break;
                }
                case 116: {
                    n = 43;
                    break;
                }
                case 117: {
                    n = 181;
                    break;
                }
                case 118: {
                    n = 83;
                    break;
                }
                case 119: {
                    n = 35;
                    break;
                }
                case 120: {
                    n = 205;
                    break;
                }
                case 121: {
                    n = 153;
                    break;
                }
                case 122: {
                    n = 133;
                    break;
                }
                case 123: {
                    n = 85;
                    break;
                }
                case 124: {
                    n = 165;
                    break;
                }
                case 125: {
                    n = 199;
                    break;
                }
                case 126: {
                    n = 78;
                    break;
                }
                case 127: {
                    n = 30;
                    break;
                }
                case 128: {
                    n = 24;
                    break;
                }
                case 129: {
                    n = 184;
                    break;
                }
                case 130: {
                    n = 223;
                    break;
                }
                case 131: {
                    n = 2;
                    break;
                }
                case 132: {
                    n = 61;
                    break;
                }
                case 133: {
                    n = 202;
                    break;
                }
                case 134: {
                    n = 81;
                    break;
                }
                case 135: {
                    n = 97;
                    break;
                }
                case 136: {
                    n = 118;
                    break;
                }
                case 137: {
                    n = 127;
                    break;
                }
                case 138: {
                    n = 94;
                    break;
                }
                case 139: {
                    n = 221;
                    break;
                }
                case 140: {
                    n = 77;
                    break;
                }
                case 141: {
                    n = 241;
                    break;
                }
                case 142: {
                    n = 212;
                    break;
                }
                case 143: {
                    n = 131;
                    break;
                }
                case 144: {
                    n = 79;
                    break;
                }
                case 145: {
                    n = 164;
                    break;
                }
                case 146: {
                    n = 194;
                    break;
                }
                case 147: {
                    n = 142;
                    break;
                }
                case 148: {
                    n = 32;
                    break;
                }
                case 149: {
                    n = 39;
                    break;
                }
                case 150: {
                    n = 117;
                    break;
                }
                case 151: {
                    n = 29;
                    break;
                }
                case 152: {
                    n = 156;
                    break;
                }
                case 153: {
                    n = 217;
                    break;
                }
                case 154: {
                    n = 25;
                    break;
                }
                case 155: {
                    n = 180;
                    break;
                }
                case 156: {
                    n = 89;
                    break;
                }
                case 157: {
                    n = 120;
                    break;
                }
                case 158: {
                    n = 168;
                    break;
                }
                case 159: {
                    n = 84;
                    break;
                }
                case 160: {
                    n = 44;
                    break;
                }
                case 161: {
                    n = 112;
                    break;
                }
                case 162: {
                    n = 233;
                    break;
                }
                case 163: {
                    n = 33;
                    break;
                }
                case 164: {
                    n = 19;
                    break;
                }
                case 165: {
                    n = 18;
                    break;
                }
                case 166: {
                    n = 87;
                    break;
                }
                case 167: {
                    n = 95;
                    break;
                }
                case 168: {
                    n = 90;
                    break;
                }
                case 169: {
                    n = 124;
                    break;
                }
                case 170: {
                    n = 248;
                    break;
                }
                case 171: {
                    n = 38;
                    break;
                }
                case 172: {
                    n = 135;
                    break;
                }
                case 173: {
                    n = 190;
                    break;
                }
                case 174: {
                    n = 91;
                    break;
                }
                case 175: {
                    n = 213;
                    break;
                }
                case 176: {
                    n = 37;
                    break;
                }
                case 177: {
                    n = 109;
                    break;
                }
                case 178: {
                    n = 176;
                    break;
                }
                case 179: {
                    n = 201;
                    break;
                }
                case 180: {
                    n = 195;
                    break;
                }
                case 181: {
                    n = 53;
                    break;
                }
                case 182: {
                    n = 151;
                    break;
                }
                case 183: {
                    n = 71;
                    break;
                }
                case 184: {
                    n = 113;
                    break;
                }
                case 185: {
                    n = 103;
                    break;
                }
                case 186: {
                    n = 185;
                    break;
                }
                case 187: {
                    n = 140;
                    break;
                }
                case 188: {
                    n = 28;
                    break;
                }
                case 189: {
                    n = 46;
                    break;
                }
                case 190: {
                    n = 9;
                    break;
                }
                case 191: {
                    n = 228;
                    break;
                }
                case 192: {
                    n = 50;
                    break;
                }
                case 193: {
                    n = 189;
                    break;
                }
                case 194: {
                    n = 219;
                    break;
                }
                case 195: {
                    n = 115;
                    break;
                }
                case 196: {
                    n = 163;
                    break;
                }
                case 197: {
                    n = 108;
                    break;
                }
                case 198: {
                    n = 56;
                    break;
                }
                case 199: {
                    n = 139;
                    break;
                }
                case 200: {
                    n = 242;
                    break;
                }
                case 201: {
                    n = 47;
                    break;
                }
                case 202: {
                    n = 182;
                    break;
                }
                case 203: {
                    n = 75;
                    break;
                }
                case 204: {
                    n = 101;
                    break;
                }
                case 205: {
                    n = 114;
                    break;
                }
                case 206: {
                    n = 207;
                    break;
                }
                case 207: {
                    n = 192;
                    break;
                }
                case 208: {
                    n = 123;
                    break;
                }
                case 209: {
                    n = 4;
                    break;
                }
                case 210: {
                    n = 21;
                    break;
                }
                case 211: {
                    n = 136;
                    break;
                }
                case 212: {
                    n = 12;
                    break;
                }
                case 213: {
                    n = 238;
                    break;
                }
                case 214: {
                    n = 57;
                    break;
                }
                case 215: {
                    n = 173;
                    break;
                }
                case 216: {
                    n = 102;
                    break;
                }
                case 217: {
                    n = 16;
                    break;
                }
                case 218: {
                    n = 209;
                    break;
                }
                case 219: {
                    n = 253;
                    break;
                }
                case 220: {
                    n = 51;
                    break;
                }
                case 221: {
                    n = 74;
                    break;
                }
                case 222: {
                    n = 1;
                    break;
                }
                case 223: {
                    n = 69;
                    break;
                }
                case 224: {
                    n = 167;
                    break;
                }
                case 225: {
                    n = 59;
                    break;
                }
                case 226: {
                    n = 122;
                    break;
                }
                case 227: {
                    n = 229;
                    break;
                }
                case 228: {
                    n = 11;
                    break;
                }
                case 229: {
                    n = 231;
                    break;
                }
                case 230: {
                    n = 49;
                    break;
                }
                case 231: {
                    n = 130;
                    break;
                }
                case 232: {
                    n = 34;
                    break;
                }
                case 233: {
                    n = 251;
                    break;
                }
                case 234: {
                    n = 247;
                    break;
                }
                case 235: {
                    n = 110;
                    break;
                }
                case 236: {
                    n = 129;
                    break;
                }
                case 237: {
                    n = 8;
                    break;
                }
                case 238: {
                    n = 252;
                    break;
                }
                case 239: {
                    n = 170;
                    break;
                }
                case 240: {
                    n = 126;
                    break;
                }
                case 241: {
                    n = 179;
                    break;
                }
                case 242: {
                    n = 6;
                    break;
                }
                case 243: {
                    n = 141;
                    break;
                }
                case 244: {
                    n = 166;
                    break;
                }
                case 245: {
                    n = 206;
                    break;
                }
                case 246: {
                    n = 65;
                    break;
                }
                case 247: {
                    n = 146;
                    break;
                }
                case 248: {
                    n = 5;
                    break;
                }
                case 249: {
                    n = 119;
                    break;
                }
                case 250: {
                    n = 111;
                    break;
                }
                case 251: {
                    n = 216;
                    break;
                }
                case 252: {
                    n = 55;
                    break;
                }
                case 253: {
                    n = 148;
                    break;
                }
                case 254: {
                    n = 96;
                    break;
                }
                default: {
                    n = 225;
                }
            }
            int n2 = n & 255;
            int n3 = seed ^ key;
            int n4 = n3 & 255;
            int n5 = n4 - n2;
            if (n5 < 0) {
                n5 += 256;
            }
            int n6 = n3 & 65535;
            n6 >>>= 8;
            int n7 = n6 - n2;
            if (n7 < 0) {
                n7 += 256;
            }
            int n8 = 0;
            do {
                if (n8 >= chars.length) {
                    PluginListPanel.decodedStrings[key2] = new String(chars).intern();
                    break;
                }
                if (n8 % 2 == 0) {
                    char[] cArray = chars;
                    cArray[n8] = (char)(cArray[n8] ^ n5);
                    n5 = ((n5 >>> 3 | n5 << 5) ^ cArray[n8]) & 255;
                } else {
                    char[] cArray = chars;
                    cArray[n8] = (char)(cArray[n8] ^ n7);
                    n7 = ((n7 >>> 3 | n7 << 5) ^ cArray[n8]) & 255;
                }
                ++n8;
            } while (!false);
        }
        return PluginListPanel.decodedStrings[key2];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
