package com.auth.profile;

import com.auth.plugin.core.Strings;
import com.auth.plugin.core.PluginInfo;
import com.auth.plugin.core.ProductInfo;
import com.login.ui.AccountManager;
import com.login.ui.LoginViewImpl;
import com.P.F.P.license.Listener;
import com.auth.report.crash.ErrorReport;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PluginSelectionPanel extends JPanel implements Disposable {
    static final Color warningColor;
    static final Color pinkColor;
    public static final int listMinWidth;
    static final ProductInfo allPluginsItem;
    private final PluginListModel listModel;
    final JList<ProductInfo> pluginList;
    final PluginsSource pluginsSource;
    final StatusSink statusSink;
    private final Map<ProductInfo, JPanel> itemPanels;
    private final Box detailsBox;



    public PluginSelectionPanel(PluginsSource pluginsSource, StatusSink statusSink, long key) {
        super(new BorderLayout());
        long modelKey = key ^ 0x41785e087306L;
        long listenerKey = key ^ 0x23f022a046e1L;

        detailsBox = Box.createHorizontalBox();

        this.pluginsSource = pluginsSource;

        String marker = NotificationHelper.getControlFlag();
        this.statusSink = statusSink;

        listModel = new PluginListModel((short) (modelKey >>> 48), pluginsSource, (short) (modelKey << 16 >>> 48), (int) (modelKey << 32 >>> 32));
        if (marker == null && !getDisabledProductPlugins().isEmpty()) {
            listModel.addItem(allPluginsItem, key ^ 0x41bb02b9d843L);
        }

        PluginCellRenderer renderer = new PluginCellRenderer(pluginsSource, key ^ 0x3dc337f6a1f3L);
        pluginList = createPluginList(listModel, renderer, key ^ 0x4deb4f19aaceL);
        AccountManager accountManager = new LoginViewImpl(pluginsSource.getLoginService(), Listener.OTHER);

        itemPanels = createPanelMap(pluginsSource, key ^ 0x92db929c46cL, accountManager);

        JBScrollPane scrollPane = new JBScrollPane(pluginList);
        scrollPane.setBorder(null);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        FooterPanel footerPanel = new FooterPanel(accountManager, key ^ 0x1423a18c8e45L);
        footerPanel.setOpaque(false);
        footerPanel.setBorder(JBUI.Borders.empty(10));

        JPanel leftPanel = new JPanel(new BorderLayout());
        leftPanel.setBackground(UIUtil.getListBackground());
        leftPanel.add(scrollPane, decode(1848611280 - (char) -13884, 1848611280 - (char) -14665, (int) key));
        leftPanel.add(footerPanel, decode(1848611280 - (char) -13885, -1848611280 - -(char) -7498, (int) key));

        pluginList.addListSelectionListener( e -> {
            long seed = 111787739112052L;
            long buildKey = seed ^ 0x3a68307ad931L;
            long showKey = seed ^ 0x6e41b661069L;
            String selectionMarker = NotificationHelper.getControlFlag();

            ProductInfo value = pluginList.getSelectedValue();
            if (selectionMarker == null && value == null) {
                pluginList.setSelectedIndex(0);
                return;
            }
            if (value == allPluginsItem) {
                buildPanel(buildKey);
                if (selectionMarker == null) {
                    return;
                }
            }
            showPluginPanel(value, showKey);
        });


        detailsBox.setBorder(JBUI.Borders.customLine(JBColor.border(),0, 1, 0, 0));

        add(leftPanel, decode(1848611280 - (char) -13886, 1848611280 - (char) -14136, (int) key));
        add(detailsBox, decode(1848611280 - (char) -13887, -1848611280 - -(char) -6921, (int) key));

        ProductInfo firstItem = pluginsSource.getSelectedProduct();
        if (marker == null && firstItem == null) {
            pluginList.setSelectedIndex(0);
        } else {
            pluginList.setSelectedValue(firstItem, true);
        }
        refreshStatus(key ^ 0x2890e8b731b3L);
        configure(accountManager, key ^ 0x2c03cb77d8d1L);
        accountManager.addListener((short) (listenerKey >>> 48), new AccountListener(this, pluginsSource), (short) (listenerKey << 16 >>> 48), (int) (listenerKey << 32 >>> 32));
    }
    private void buildPanel(long key) {
        List<IdeaPluginDescriptor> descriptorList = getDisabledProductPlugins();
        List<JBCheckBox> checkBoxes = new ArrayList<>();
        JButton button = new JButton(Strings.get(decode(1409264640 + 5890, 1409264640 + 17715, (int) key)));
        // Enables the button as long as at least one check box is selected
        Runnable updateRequester = () -> {
            String marker = NotificationHelper.getControlFlag();
            for (Iterator<JBCheckBox> iterator = checkBoxes.iterator(); iterator.hasNext();) {
                JBCheckBox checkBox = iterator.next();
                if (marker != null) {
                    return;
                }
                if (checkBox.isSelected()) {
                    button.setEnabled(true);
                    return;
                }
            }
            button.setEnabled(false);
        };
        descriptorList.forEach(  descriptor -> {
            JBCheckBox checkBox = new JBCheckBox(descriptor.getName());
            checkBoxes.add(checkBox);
            Icon icon = PluginLogoApi.getIcon(descriptor, 16, 16, null);
            checkBox.setTextIcon(icon);
            checkBox.setBorder(JBUI.Borders.empty(4, 12, 8, 0));
            checkBox.addChangeListener(  it -> {
                updateRequester.run();
            });
        });
        updateRequester.run();
        button.addActionListener(new InstallButtonListener(this, descriptorList, checkBoxes));

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(new JLabel(Strings.get(decode(1409264640 + 5891, -1409264640 - -8137, (int) key))));
        checkBoxes.forEach(box -> panel.add(box));
        panel.add(button);
        panel.setBorder(JBUI.Borders.empty(16));
        SwingUtilities.invokeLater(() -> {
            detailsBox.removeAll();
            detailsBox.add(JBUI.Panels.simplePanel().addToTop(
                    JBUI.Panels.simplePanel().addToLeft(panel)));
            detailsBox.revalidate();
            detailsBox.repaint();
        });
    }

    @NotNull
    private static List<IdeaPluginDescriptor> getDisabledProductPlugins() {
        List<IdeaPluginDescriptor> ideaPluginDescriptors = ContainerUtil.filter(PluginManager.getPlugins(), (descriptor) -> {
            String marker = NotificationHelper.getControlFlag();
            if (marker == null && descriptor.isEnabled()) {
                return false;
            }
            return descriptor.getProductCode() != null;
        });
        if (ideaPluginDescriptors == null) {
            fail(0);
        } return ideaPluginDescriptors;
    }
    private JList createPluginList(PluginListModel model, PluginCellRenderer renderer, long key) {
        long itemKey = key ^ 0x77eac8453f4bL;
        long rendererKey = key ^ 0x1cfc408e1b09L;
        String marker = NotificationHelper.getControlFlag();
        boolean useJBList = ApplicationManager.getApplication() != null;
        JList pluginList = useJBList ? new JBList(model) : new JList<>(model);
        pluginList.setCellRenderer(renderer);
        pluginList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        int desiredWidth = PluginSelectionPanel.listMinWidth;
        for (int index = 0; index < model.getSize(); index++) {
            Component component = renderer.getComponent((short) (rendererKey >>> 48), (short) (rendererKey << 16 >>> 48), pluginList, (int) (rendererKey << 32 >>> 32), model.getProduct(itemKey, index), 0, false, false);
            desiredWidth = Integer.max(desiredWidth, component.getPreferredSize().width);
            if (marker != null) {
                break;
            }
        }
        Dimension maxSize = pluginList.getMaximumSize();
        maxSize.width = desiredWidth;
        pluginList.setMaximumSize(maxSize);
        Dimension preferredSize = pluginList.getPreferredSize();
        preferredSize.width = desiredWidth;
        if (marker == null) {
            pluginList.setPreferredSize(preferredSize);
            if (useJBList) {
                ((JBList) pluginList).setExpandableItemsEnabled(true);
                return pluginList;
            }
        }
        pluginList.addMouseMotionListener(new PluginMouseListener(this, pluginList, model));

        return pluginList;
    }
    @Override
    public void dispose() {
    }
    private static void configure(AccountManager accountManager, long key) {
        long listenerKey = key ^ 0xff3e9d79e30L;
        AccountStateListener listener = new AccountStateListener(accountManager);
        accountManager.addListener((short) (listenerKey >>> 48), listener, (short) (listenerKey << 16 >>> 48), (int) (listenerKey << 32 >>> 32));
    }
    @Nullable
    public JComponent getSelectedPluginInfo() {
        String marker = NotificationHelper.getControlFlag();
        Component selectedPanel;
        if (marker != null) {
            selectedPanel = detailsBox;
        } else if (detailsBox.getComponentCount() > 0) {
            selectedPanel = detailsBox.getComponent(0);
        } else {
            return null;
        }
        if (marker == null && !(selectedPanel instanceof PluginPanel)) {
            return null;
        }
        return ((PluginPanel) selectedPanel).getSelectedPluginInfo();
    }
    private Map<ProductInfo, JPanel> createPanelMap(PluginsSource source, long key, AccountManager accountManager) {
        long panelKey = key ^ 0x67545ef8e2a0L;
        Map<ProductInfo, JPanel> result = new HashMap<>();
        String marker = NotificationHelper.getControlFlag();
        ProductInfo currentProduct = source.getCurrentProduct();
        if (marker != null) {
            return result;
        }
        if (currentProduct != null) {
            result.put(currentProduct, createPluginPanel(currentProduct, pluginsSource, panelKey, accountManager));
        }
        source.getChildProducts().forEach(subProduct -> {
            result.put( subProduct, createPluginPanel(subProduct, pluginsSource, 85749038868303L ^ 0x54fd770071ccL, accountManager));
        });
        return result;
    }
    private  JPanel createPluginPanel(ProductInfo product, PluginsSource source, long key, AccountManager accountManager) {
        long panelKey = key ^ 0x3ebf2f90a47cL;
        long handlerKey = key ^ 0x3d32cea8ec36L;
        String marker = NotificationHelper.getControlFlag();
        String pluginToActivate = marker != null || source.getSelectedProduct() == product ? source.getSelectedPluginId() : null;
        PluginPanel panel = new PluginPanel(product, source, accountManager, (short) (panelKey >>> 48), (short) (panelKey << 16 >>> 48), (int) (panelKey << 32 >>> 32), pluginToActivate);
        Disposer.register(this, panel);
        panel.initialize(handlerKey, listModel);
        panel.setSelectionHandler(handlerKey, changed -> refreshStatus(0x59f2b26d476L ^ 0x5a765240d58aL));
        panel.setListener(handlerKey, new PluginPanelListener(this));
        panel.setMinimumSize(panel.getPreferredSize());
        return panel;
    }
    private  void showPluginPanel(ProductInfo product, long key) {
        JPanel panel = itemPanels.get(product);

        detailsBox.removeAll();
        detailsBox.add(panel);
        detailsBox.revalidate();
        detailsBox.repaint();
    }
    private void refreshStatus(long key) {
        long selectionKey = key ^ 0xcab9b13e50aL;
        long stateKey = key ^ 0x14f38e942946L;
        String marker = NotificationHelper.getControlFlag();

        ProductInfo currentProduct = pluginsSource.getCurrentProduct();
        boolean notSelected;
        if (currentProduct == null) {
            notSelected = true;
        } else {
            boolean contained = getSelectedPlugins(selectionKey, false).contains(currentProduct);
            notSelected = marker != null ? contained : !contained;
        }
        statusSink.updateState((short) (stateKey >>> 48), (short) (stateKey << 16 >>> 48), notSelected, (int) (stateKey << 32 >>> 32));
        Set<ProductInfo> selectedPlugins = getSelectedPlugins(selectionKey, true);
        if (marker == null && currentProduct != null && !notSelected) {
            selectedPlugins.add(currentProduct);
        }
        if (marker == null && (!notSelected || selectedPlugins.isEmpty())) {
            return;
        }
        int installedCount = 0;
        int availableCount = marker != null && notSelected ? 1 : 0;
        Iterator<ProductInfo> iterator = selectedPlugins.iterator();
        while (iterator.hasNext()) {
            ProductInfo product = iterator.next();
            PluginInfo plugin = pluginsSource.getPluginInfo(product);
            if (marker != null) {
                return;
            }
            if (plugin != null) {
                if (plugin.isInstalled()) {
                    ++installedCount;
                } else {
                    ++availableCount;
                }
            }
        }
        String text = availableCount > 0
                ? Strings.get(decode(-2036696730 - 32685, 2036696730 + (char) -25214, (int) key), availableCount)
                : Strings.get(decode(-2036696730 - 32686, 2036696730 + (char) -2627, (int) key), installedCount);
        statusSink.setStatusText(text);

    }
    // Products with plugin info and no report; with includeFlagged also those whose report is flagged
    private  Set<ProductInfo> getSelectedPlugins(long key, boolean includeFlagged) {
        long itemKey = key ^ 0x1e3af4f8413cL;
        String marker = NotificationHelper.getControlFlag();
        Set<ProductInfo> products = null;
        int size = listModel.getSize();
        for (int i = 0; i < size; i++) {
            ProductInfo product = listModel.getProduct(itemKey, i);
            PluginInfo pluginInfo = pluginsSource.getPluginInfo(product);
            if (marker != null) {
                return Collections.emptySet();
            }
            if (pluginInfo == null) {
                continue;
            }
            ErrorReport report = pluginInfo.getCrashReport();
            if (report != null && (!includeFlagged || !report.isFlagged())) {
                continue;
            }
            if (products == null) {
                products = new HashSet<>();
            }
            products.add(product);
        }
        if (marker != null) {
            return products;
        }
        if (products == null) {
            return Collections.emptySet();
        }
        return products;
    }

    private  static void fail(int i) {
        long seed = 107936510081647L;
        throw new IllegalStateException(String.format(decode(312995160 + (char) -27441, 312995160 + (char) -26376, (int) seed), decode(312995160 + (char) -27448, 312995160 + (char) -15245, (int) seed), decode(312995160 + (char) -27447, 312995160 + (char) -16770, (int) seed)));
    }
    private static final String[] stringTable;
    private static final String[] stringCache;
    // Decrypts an entry of the string table and caches the result
    private static String decode( int index,  int salt, int seed) {
        int slot = index ^ seed ^ 0xFFFFF843;
        slot &= 0xFFFF;
        if (stringTable[slot] == null) return "";
        if (stringCache[slot] == null) {
            char[] result = PluginSelectionPanel.stringTable[slot].toCharArray();
            int key = 15;
            switch ((result[0] & 0xFF ) ) {
                case 0x0:
                    key = 194;
                    break;
                case 0x1:
                    key = 222;
                    break;
                case 0x2:
                    key = 100;
                    break;
                case 0x3:
                    key = 30;
                    break;
                case 0x4:
                    key = 134;
                    break;
                case 0x5:
                    key = 65;
                    break;
                case 0x6:
                    key = 219;
                    break;
                case 0x7:
                    key = 224;
                    break;
                case 0x8:
                    key = 17;
                    break;
                case 0x9:
                    key = 127;
                    break;
                case 0xA:
                    key = 167;
                    break;
                case 0xB:
                    key = 143;
                    break;
                case 0xC:
                    key = 51;
                    break;
                case 0xD:
                    key = 196;
                    break;
                case 0xE:
                    key = 41;
                    break;
                case 0xF:
                    key = 81;
                    break;
                case 0x10:
                    key = 66;
                    break;
                case 0x11:
                    key = 135;
                    break;
                case 0x12:
                    key = 165;
                    break;
                case 0x13:
                    key = 1;
                    break;
                case 0x14:
                    key = 137;
                    break;
                case 0x15:
                    key = 199;
                    break;
                case 0x16:
                    key = 205;
                    break;
                case 0x17:
                    key = 203;
                    break;
                case 0x18:
                    key = 106;
                    break;
                case 0x19:
                    key = 146;
                    break;
                case 0x1A:
                    key = 84;
                    break;
                case 0x1B:
                    key = 191;
                    break;
                case 0x1C:
                    key = 6;
                    break;
                case 0x1D:
                    key = 33;
                    break;
                case 0x1E:
                    key = 29;
                    break;
                case 0x1F:
                    key = 187;
                    break;
                case 0x20:
                    key = 62;
                    break;
                case 0x21:
                    key = 208;
                    break;
                case 0x22:
                    key = 253;
                    break;
                case 0x23:
                    key = 107;
                    break;
                case 0x24:
                    key = 244;
                    break;
                case 0x25:
                    key = 4;
                    break;
                case 0x26:
                    key = 23;
                    break;
                case 0x27:
                    key = 91;
                    break;
                case 0x28:
                    key = 172;
                    break;
                case 0x29:
                    key = 72;
                    break;
                case 0x2A:
                    key = 237;
                    break;
                case 0x2B:
                    key = 241;
                    break;
                case 0x2C:
                    key = 86;
                    break;
                case 0x2D:
                    key = 9;
                    break;
                case 0x2E:
                    key = 181;
                    break;
                case 0x2F:
                    key = 130;
                    break;
                case 0x30:
                    key = 132;
                    break;
                case 0x31:
                    key = 247;
                    break;
                case 0x32:
                    key = 21;
                    break;
                case 0x33:
                    key = 182;
                    break;
                case 0x34:
                    key = 70;
                    break;
                case 0x35:
                    key = 93;
                    break;
                case 0x36:
                    key = 2;
                    break;
                case 0x37:
                    key = 229;
                    break;
                case 0x38:
                    key = 246;
                    break;
                case 0x39:
                    key = 59;
                    break;
                case 0x3A:
                    key = 122;
                    break;
                case 0x3B:
                    key = 136;
                    break;
                case 0x3C:
                    key = 189;
                    break;
                case 0x3D:
                    key = 206;
                    break;
                case 0x3E:
                    key = 193;
                    break;
                case 0x3F:
                    key = 85;
                    break;
                case 0x40:
                    key = 90;
                    break;
                case 0x41:
                    key = 112;
                    break;
                case 0x42:
                    key = 254;
                    break;
                case 0x43:
                    key = 110;
                    break;
                case 0x44:
                    key = 88;
                    break;
                case 0x45:
                    key = 45;
                    break;
                case 0x46:
                    key = 215;
                    break;
                case 0x47:
                    key = 144;
                    break;
                case 0x48:
                    key = 162;
                    break;
                case 0x49:
                    key = 170;
                    break;
                case 0x4A:
                    key = 166;
                    break;
                case 0x4B:
                    key = 68;
                    break;
                case 0x4C:
                    key = 202;
                    break;
                case 0x4D:
                    key = 42;
                    break;
                case 0x4E:
                    key = 95;
                    break;
                case 0x4F:
                    key = 251;
                    break;
                case 0x50:
                    key = 216;
                    break;
                case 0x51:
                    key = 43;
                    break;
                case 0x52:
                    key = 248;
                    break;
                case 0x53:
                    key = 152;
                    break;
                case 0x54:
                    key = 198;
                    break;
                case 0x55:
                    key = 153;
                    break;
                case 0x56:
                    key = 243;
                    break;
                case 0x57:
                    key = 48;
                    break;
                case 0x58:
                    key = 56;
                    break;
                case 0x59:
                    key = 230;
                    break;
                case 0x5A:
                    key = 10;
                    break;
                case 0x5B:
                    key = 186;
                    break;
                case 0x5C:
                    key = 255;
                    break;
                case 0x5D:
                    key = 3;
                    break;
                case 0x5E:
                    key = 113;
                    break;
                case 0x5F:
                    key = 19;
                    break;
                case 0x60:
                    key = 101;
                    break;
                case 0x61:
                    key = 75;
                    break;
                case 0x62:
                    key = 218;
                    break;
                case 0x63:
                    key = 24;
                    break;
                case 0x64:
                    key = 204;
                    break;
                case 0x65:
                    key = 250;
                    break;
                case 0x66:
                    key = 96;
                    break;
                case 0x67:
                    key = 209;
                    break;
                case 0x68:
                    key = 163;
                    break;
                case 0x69:
                    key = 94;
                    break;
                case 0x6A:
                    key = 80;
                    break;
                case 0x6B:
                    key = 37;
                    break;
                case 0x6C:
                    key = 236;
                    break;
                case 0x6D:
                    key = 47;
                    break;
                case 0x6E:
                    key = 50;
                    break;
                case 0x6F:
                    key = 54;
                    break;
                case 0x70:
                    key = 0;
                    break;
                case 0x71:
                    key = 180;
                    break;
                case 0x72:
                    key = 226;
                    break;
                case 0x73:
                    key = 13;
                    break;
                case 0x74:
                    key = 238;
                    break;
                case 0x75:
                    key = 207;
                    break;
                case 0x76:
                    key = 89;
                    break;
                case 0x77:
                    key = 114;
                    break;
                case 0x78:
                    key = 55;
                    break;
                case 0x79:
                    key = 28;
                    break;
                case 0x7A:
                    key = 149;
                    break;
                case 0x7B:
                    key = 148;
                    break;
                case 0x7C:
                    key = 228;
                    break;
                case 0x7D:
                    key = 79;
                    break;
                case 0x7E:
                    key = 192;
                    break;
                case 0x7F:
                    key = 125;
                    break;
                case 0x80:
                    key = 221;
                    break;
                case 0x81:
                    key = 115;
                    break;
                case 0x82:
                    key = 35;
                    break;
                case 0x83:
                    key = 123;
                    break;
                case 0x84:
                    key = 52;
                    break;
                case 0x85:
                    key = 40;
                    break;
                case 0x86:
                    key = 232;
                    break;
                case 0x87:
                    key = 195;
                    break;
                case 0x88:
                    key = 168;
                    break;
                case 0x89:
                    key = 197;
                    break;
                case 0x8A:
                    key = 78;
                    break;
                case 0x8B:
                    key = 173;
                    break;
                case 0x8C:
                    key = 200;
                    break;
                case 0x8D:
                    key = 128;
                    break;
                case 0x8E:
                    key = 249;
                    break;
                case 0x8F:
                    key = 87;
                    break;
                case 0x90:
                    key = 169;
                    break;
                case 0x91:
                    key = 133;
                    break;
                case 0x92:
                    key = 118;
                    break;
                case 0x93:
                    key = 252;
                    break;
                case 0x94:
                    key = 211;
                    break;
                case 0x95:
                    key = 22;
                    break;
                case 0x96:
                    key = 220;
                    break;
                case 0x97:
                    key = 109;
                    break;
                case 0x98:
                    key = 213;
                    break;
                case 0x99:
                    key = 73;
                    break;
                case 0x9A:
                    key = 69;
                    break;
                case 0x9B:
                    key = 25;
                    break;
                case 0x9C:
                    key = 111;
                    break;
                case 0x9D:
                    key = 212;
                    break;
                case 0x9E:
                    key = 92;
                    break;
                case 0x9F:
                    key = 11;
                    break;
                case 0xA0:
                    key = 174;
                    break;
                case 0xA1:
                    key = 188;
                    break;
                case 0xA2:
                    key = 120;
                    break;
                case 0xA3:
                    key = 177;
                    break;
                case 0xA4:
                    key = 157;
                    break;
                case 0xA5:
                    key = 67;
                    break;
                case 0xA6:
                    key = 76;
                    break;
                case 0xA7:
                    key = 46;
                    break;
                case 0xA8:
                    key = 178;
                    break;
                case 0xA9:
                    key = 74;
                    break;
                case 0xAA:
                    key = 60;
                    break;
                case 0xAB:
                    key = 58;
                    break;
                case 0xAC:
                    key = 20;
                    break;
                case 0xAD:
                    key = 14;
                    break;
                case 0xAE:
                    key = 234;
                    break;
                case 0xAF:
                    key = 245;
                    break;
                case 0xB0:
                    key = 57;
                    break;
                case 0xB1:
                    key = 155;
                    break;
                case 0xB2:
                    key = 240;
                    break;
                case 0xB3:
                    key = 131;
                    break;
                case 0xB4:
                    key = 190;
                    break;
                case 0xB5:
                    key = 117;
                    break;
                case 0xB6:
                    key = 129;
                    break;
                case 0xB7:
                    key = 31;
                    break;
                case 0xB8:
                    key = 16;
                    break;
                case 0xB9:
                    key = 126;
                    break;
                case 0xBA:
                    key = 61;
                    break;
                case 0xBB:
                    key = 103;
                    break;
                case 0xBC:
                    key = 183;
                    break;
                case 0xBD:
                    key = 99;
                    break;
                case 0xBE:
                    key = 34;
                    break;
                case 0xBF:
                    key = 164;
                    break;
                case 0xC0:
                    key = 140;
                    break;
                case 0xC1:
                    key = 159;
                    break;
                case 0xC2:
                    key = 231;
                    break;
                case 0xC3:
                    key = 83;
                    break;
                case 0xC4:
                    key = 53;
                    break;
                case 0xC5:
                    key = 36;
                    break;
                case 0xC6:
                    key = 105;
                    break;
                case 0xC7:
                    key = 5;
                    break;
                case 0xC8:
                    key = 121;
                    break;
                case 0xC9:
                    key = 8;
                    break;
                case 0xCA:
                    key = 235;
                    break;
                case 0xCB:
                    key = 145;
                    break;
                case 0xCC:
                    key = 141;
                    break;
                case 0xCD:
                    key = 160;
                    break;
                case 0xCE:
                    key = 26;
                    break;
                case 0xCF:
                    key = 49;
                    break;
                case 0xD0:
                    key = 210;
                    break;
                case 0xD1:
                    key = 242;
                    break;
                case 0xD2:
                    key = 223;
                    break;
                case 0xD3:
                    key = 116;
                    break;
                case 0xD4:
                    key = 225;
                    break;
                case 0xD5:
                    key = 184;
                    break;
                case 0xD6:
                    key = 82;
                    break;
                case 0xD7:
                    key = 139;
                    break;
                case 0xD8:
                    key = 18;
                    break;
                case 0xD9:
                    key = 32;
                    break;
                case 0xDA:
                    key = 71;
                    break;
                case 0xDB:
                    key = 171;
                    break;
                case 0xDC:
                    key = 227;
                    break;
                case 0xDD:
                    key = 151;
                    break;
                case 0xDE:
                    key = 147;
                    break;
                case 0xDF:
                    key = 119;
                    break;
                case 0xE0:
                    key = 156;
                    break;
                case 0xE1:
                    key = 217;
                    break;
                case 0xE2:
                    key = 214;
                    break;
                case 0xE3:
                    key = 175;
                    break;
                case 0xE4:
                    key = 77;
                    break;
                case 0xE5:
                    key = 154;
                    break;
                case 0xE6:
                    key = 150;
                    break;
                case 0xE7:
                    key = 124;
                    break;
                case 0xE8:
                    key = 64;
                    break;
                case 0xE9:
                    key = 161;
                    break;
                case 0xEA:
                    key = 158;
                    break;
                case 0xEB:
                    key = 104;
                    break;
                case 0xEC:
                    key = 39;
                    break;
                case 0xED:
                    key = 142;
                    break;
                case 0xEE:
                    key = 201;
                    break;
                case 0xEF:
                    key = 98;
                    break;
                case 0xF0:
                    key = 7;
                    break;
                case 0xF1:
                    key = 27;
                    break;
                case 0xF2:
                    key = 179;
                    break;
                case 0xF3:
                    key = 108;
                    break;
                case 0xF4:
                    key = 239;
                    break;
                case 0xF5:
                    key = 102;
                    break;
                case 0xF6:
                    key = 233;
                    break;
                case 0xF7:
                    key = 12;
                    break;
                case 0xF8:
                    key = 185;
                    break;
                case 0xF9:
                    key = 63;
                    break;
                case 0xFA:
                    key = 138;
                    break;
                case 0xFB:
                    key = 176;
                    break;
                case 0xFC:
                    key = 97;
                    break;
                case 0xFD:
                    key = 44;
                    break;
                case 0xFE:
                    key = 38;
                    break;
            }
            int mixed = (salt ^ seed);
            int key1 = (mixed & 0xFF) - key;
            if (key1 < 0) {
                key1 += 256;
            }
            int key2 = ((mixed & 0xFFFF) >>> 8) - key;
            if (key2 < 0) {
                key2 += 256;
            }
            for (int pos = 0; pos < result.length; pos ++) {
                int x = pos % 2;
                if (x == 0 ) {
                    result[pos] ^= key1;
                    key1 = ((key1 >>> 3 | key1 << 5) ^ result[pos]) & 0xFF;
                } else {
                    result[pos] ^= key2;
                    key2 = ((key2 >>> 3 | key2 << 5) ^ result[pos]) & 0xFF;
                }
            }
            PluginSelectionPanel.stringCache[slot] = new String(result).intern();
        }
        return stringCache[slot];
    }
    static {
        long seed = 100843596546179L;
        long factoryKey = seed ^ 0x507c5304cdc1L;
        // Unpacks the encrypted string table: each chunk is preceded by its length
        String[] table = new String[14];
        int count = 0;
        String data = "";
        int length = data.length();
        int chunkLength = '\u0006';
        int chunkKey = 120;
        int position = -1;
        while (length > 0) {
            position++;
            char[] chunk = data.substring(position, position + chunkLength).toCharArray();
            int k = 0;
            do {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 75;
                        break;
                    case 1:
                        mask = 22;
                        break;
                    case 2:
                        mask = 23;
                        break;
                    case 3:
                        mask = 62;
                        break;
                    case 4:
                        mask = 18;
                        break;
                    case 5:
                        mask = 56;
                        break;
                    default:
                        mask = 111;
                        break;
                }
                chunk[k] = (char) (chunk[k] ^ (chunkKey ^ mask));
                k++;
            } while (k < chunk.length);
            table[count++] = new String(chunk).intern();
            position += chunkLength;
            if (position < length) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (chunkKey == 120) {
                data = "";
                length = data.length();
                chunkLength = '\r';
                position = -1;
                chunkKey = 67;
                continue;
            }
            break;
        }
        stringTable = table;
        stringCache = new String[14];
        warningColor = JBColor.namedColor(decode(-2059371840 + -(char) -32264, -2059371840 + -(char) -30662, (int) seed), new JBColor(new Color(13050413), DarculaColors.RED));
        pinkColor = JBColor.PINK;
        listMinWidth = JBUI.scale(250);
        allPluginsItem = ProductInfo.create(factoryKey, decode(-2059371840 + -(char) -32265, -2059371840 + -(char) -31711, (int) seed), decode(-2059371840 + -(char) -32266, 2059371840 + (char) -2680, (int) seed));
    }



}
