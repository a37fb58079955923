package com.F.k.S.license;

import com.intellij.icons.AllIcons;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

import com.plugin.init.AppState;
import com.plugin.init.LicenseInfo;
import com.plugin.init.MessageFormat;
import com.plugin.init.TaskScheduler;
import com.plugin.ide.core.support.UndatedAsset;
import com.plugin.remote.account.Asset;

public final class PluginListCellRenderer implements ListCellRenderer {

    private final Map<String, Icon> iconCache;

    private final LicenseHost registry;

    private static final String[] $TRANS;
    private static final String[] condCache;

    // Decodes the encrypted string table; every chunk is preceded by its length.
    static {
        String[] decoded = new String[14];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char chunkLength = '\u0004';
        int position = -1;
        int key = 114;
        boolean lastBlob = false;
        while (blobLength > 0) {
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int n = 0;
            do {
                int mask;
                switch (n % 7) {
                    case 0:
                        mask = 3;
                        break;
                    case 1:
                        mask = 126;
                        break;
                    case 2:
                        mask = 78;
                        break;
                    case 3:
                        mask = 127;
                        break;
                    case 4:
                        mask = 2;
                        break;
                    case 5:
                        mask = 63;
                        break;
                    default:
                        mask = 73;
                        break;
                }
                chars[n] = (char) (chars[n] ^ (key ^ mask));
                n++;
            } while (n < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = "".length();
            chunkLength = '\r';
            position = -1;
            key = 73;
            lastBlob = true;
        }
        $TRANS = decoded;
        condCache = new String[14];
    }

    public PluginListCellRenderer(final long secret, final LicenseHost host) {
        final long loadKey = secret ^ 0x15427abfcc27L;
        iconCache = new HashMap<>();
        loadPlugins(this::fillIconCache, loadKey);
        registry = host;
    }

    private void fillIconCache(final List<IdeaPluginDescriptor> plugins) {
        final boolean notTesting = AppSupport.isNotTesting();
        final Iterator<IdeaPluginDescriptor> iterator = plugins.iterator();
        do {
            if (!iterator.hasNext()) return;
            final IdeaPluginDescriptor plugin = iterator.next();
            if (!notTesting && plugin.getProductCode() == null) continue;
            final Icon icon = PluginLogoApi.getIcon(plugin, 40, 40, null);
            iconCache.put(plugin.getProductCode(), icon);
        } while (!notTesting);
    }

    private static void loadPlugins(final Consumer<List<IdeaPluginDescriptor>> fb, final long key) {
        final boolean ready = AppSupport.isTesting();
        if (ready && PluginManagerCore.arePluginsInitialized()) {
            fb.accept(Arrays.asList(PluginManagerCore.getPlugins()));
            return;
        }
        final CompletableFuture enabledPlugins = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
        enabledPlugins.thenAcceptAsync(fb, PluginListCellRenderer::runLater);
    }

    private static void runLater(final Runnable run) {
        SwingUtilities.invokeLater(run);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object item, int index, boolean isSelected, boolean cellHasFocus) {
        final long first = 0x7c81a36535e3L;
        final long second = 0x18c45a268fd4L;
        final long key = first ^ second;
        return buildItemComponent(list, (TaskScheduler) item, key, index, isSelected, cellHasFocus);
    }

    public Component buildItemComponent(JList list, TaskScheduler element, final long thread, int index, boolean isSelected, boolean cellHasFocus) {
        final long iconKey = thread ^ 0x2359f83caf1bL;
        final long dateKey = thread ^ 0x75a93009b069L;
        final char keyHigh = (char) (dateKey >>> 48);
        final short keyMiddle = (short) (dateKey << 16 >>> 48);
        final int keyLow = (int) (dateKey << 32 >>> 32);
        final long groupKey = thread ^ 0x63d7f5d3d378L;
        final boolean testing = AppSupport.isNotTesting();
        // icon
        JPanel result = new JPanel(new BorderLayout());
        result.setOpaque(false);
        final Color foreground = UIUtil.getListForeground(isSelected, true);
        final LicenseInfo info = registry.findInfo(element);
        final Asset state = (!testing && info == null) ? null : info.getAsset();
        final boolean expired = (!testing && state == null) || state.isExpired();
        Icon icon = getPluginIcon(element, iconKey, expired);
        JLabel iconLabel = new JLabel(icon);
        iconLabel.setBorder(JBUI.Borders.empty(6, 10));
        result.add(iconLabel, decodeString(112982340 + 32451, 112982340 + 18953, (int) thread));
        // name
        final Box vBox = Box.createVerticalBox();
        vBox.add(Box.createVerticalGlue());
        vBox.setBorder(JBUI.Borders.emptyRight(10));
        final JLabel name = new JLabel(registry.getDisplayName(element));
        name.setFont(name.getFont().deriveFont(13f).deriveFont(Font.BOLD));
        name.setForeground(foreground);
        vBox.add(name);
        vBox.add(Box.createVerticalStrut(JBUI.scale(3)));
        // description
        final JLabel description = new JLabel(describeDate(keyHigh, keyMiddle, keyLow, element));
        final Color tint;
        if (!testing && (state == null || !state.isExpired())) {
            tint = foreground;
        } else {
            tint = (testing ? state.isExpired() : isSelected) ? PluginListPanel.pinkColor : PluginListPanel.highlightColor;
        }
        description.setForeground(tint);
        if (!testing) {
            if (!SystemInfo.isWindows) {
                final Font font = description.getFont();
                description.setFont(font.deriveFont(font.getSize() - 1f));
            }
            vBox.add(description);
            vBox.add(Box.createVerticalGlue());
            result.add(vBox, decodeString(112982340 + 32450, 112982340 + 14381, (int) thread));
        }
        SelectablePanel panel = SelectablePanel.wrap(result);
        final int topBottom;
        if (testing) {
            topBottom = isSelected ? 1 : 0;
        } else {
            if (isSelected) {
                panel.setSelectionColor(UIUtil.getListBackground(isSelected, true));
            }
            panel.setBackground(UIUtil.getListBackground());
            panel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
            topBottom = 0;
        }
        final JBInsets insets = JBUI.insets(topBottom, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
        panel.setSelectionInsets(insets);
        panel.setBorder(JBUI.Borders.empty(insets));
        // group headers
        final boolean current = isCurrentItem(element);
        if (!testing && current
                && (index == 0 || !isCurrentItem((TaskScheduler) list.getModel().getElementAt(index - 1)))) {
            return buildGroupPanel(list, panel,
                    MessageFormat.format(decodeString(112982340 + 32449, 112982340 + 24837, (int) thread), new Object[0]),
                    false, groupKey);
        }
        if (testing ? !current : !isCurrentItem(element) && index == 0) {
            return buildGroupPanel(list, panel,
                    MessageFormat.format(decodeString(112982340 + 32448, 112982340 + 16346, (int) thread), new Object[0]),
                    true, groupKey);
        }
        if (AppState.getInstance() != null) {
            return panel;
        }
        AppSupport.setTesting(!testing);
        return panel;
    }

    @NlsContexts.Label
    private String describeDate(char keyHigh, short keyMiddle, int keyLow, TaskScheduler item) {
        final long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        final boolean testing = AppSupport.isNotTesting();
        if (item == PluginListPanel.placeholderItem) return " ";
        final LicenseInfo info = registry.findInfo(item);
        final Asset state = (!testing && info == null) ? null : info.getAsset();
        if (!testing && state == null) {
            if (isCurrentItem(item)) {
                return MessageFormat.format(decodeString(917883210 - 226, 917883210 - 10789, (int) key), new Object[0]);
            }
            return MessageFormat.format(decodeString(917883210 - 225, -917883210 - -18125, (int) key), new Object[0]);
        }
        if (!testing && state.isExpired()) {
            return MessageFormat.format(decodeString(917883210 - 228, 917883210 - 17993, (int) key), new Object[0]);
        }
        final Date date = state.getExpiryDate();
        if (date != null && !(state instanceof UndatedAsset)) {
            return MessageFormat.format(decodeString(917883210 - 230, 917883210 + 58, (int) key), NlsMessages.formatDateLong(date));
        }
        return MessageFormat.format(decodeString(917883210 - 227, -917883210 - 2540, (int) key), new Object[0]);
    }

    @NotNull
    private static JPanel buildGroupPanel(JList list, SelectablePanel result, @Nls String text, boolean paint, final long key) {
        Box header = Box.createHorizontalBox();
        header.setOpaque(true);
        header.setBackground(list.getBackground());
        GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
        separator.setCaption(text);
        separator.setHideLine(paint);
        separator.setCaptionCentered(false);
        header.add(separator);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(result, decodeString(-210760560 - 24853, 210760560 + 21032, (int) key));
        panel.add(header, decodeString(-210760560 - 24854, 210760560 + 4998, (int) key));
        return panel;
    }

    private boolean isCurrentItem(TaskScheduler plugin) {
        final boolean notTesting = AppSupport.isNotTesting();
        boolean equal = plugin.equals(registry.getSelected());
        if (!notTesting) {
            equal = !equal;
        }
        return equal;
    }

    private Icon getPluginIcon(TaskScheduler plugin, long key, boolean disabled) {
        Icon imageIcon;
        if (!AppSupport.isTesting()) {
            imageIcon = (Icon) (Object) this;
        } else if (isCurrentItem(plugin)) {
            imageIcon = iconCache.get(plugin.getKey());
        } else {
            imageIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
        }
        if (plugin == PluginListPanel.placeholderItem) imageIcon = AllIcons.Plugins.PluginLogo;
        if (imageIcon == null) return null;
        Icon icon = imageIcon;
        if (disabled) {
            LayeredIcon result = new LayeredIcon(2);
            result.setIcon(imageIcon, 0, 0);
            result.setIcon(AllIcons.Plugins.Disabled, 1, 6);
            icon = result;
        }
        return icon;
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decodeString(int method, int i, int length) {
        int j = (method ^ length ^ 0xFFFFC230) & 0xffff;
        if ($TRANS[j] == null) return "";
        if (condCache[j] == null) {
            char[] val = $TRANS[j].toCharArray();
            int key = 0;
            switch (val[0] & 0xff) {
                case 0:
                    key = 131;
                    break;
                case 1:
                    key = 70;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 6;
                    break;
                case 4:
                    key = 162;
                    break;
                case 5:
                    key = 22;
                    break;
                case 6:
                    key = 113;
                    break;
                case 7:
                    key = 179;
                    break;
                case 8:
                    key = 184;
                    break;
                case 9:
                    key = 137;
                    break;
                case 10:
                    key = 93;
                    break;
                case 11:
                    key = 190;
                    break;
                case 12:
                    key = 230;
                    break;
                case 13:
                    key = 177;
                    break;
                case 14:
                    key = 87;
                    break;
                case 15:
                    key = 40;
                    break;
                case 16:
                    key = 38;
                    break;
                case 17:
                    key = 243;
                    break;
                case 18:
                    key = 42;
                    break;
                case 19:
                    key = 224;
                    break;
                case 20:
                    key = 172;
                    break;
                case 21:
                    key = 27;
                    break;
                case 22:
                    key = 212;
                    break;
                case 23:
                    key = 238;
                    break;
                case 24:
                    key = 78;
                    break;
                case 25:
                    key = 99;
                    break;
                case 26:
                    key = 32;
                    break;
                case 27:
                    key = 19;
                    break;
                case 28:
                    key = 170;
                    break;
                case 29:
                    key = 53;
                    break;
                case 30:
                    key = 71;
                    break;
                case 31:
                    key = 166;
                    break;
                case 32:
                    key = 150;
                    break;
                case 33:
                    key = 83;
                    break;
                case 34:
                    key = 119;
                    break;
                case 35:
                    key = 220;
                    break;
                case 36:
                    key = 157;
                    break;
                case 37:
                    key = 62;
                    break;
                case 38:
                    key = 201;
                    break;
                case 39:
                    key = 217;
                    break;
                case 40:
                    key = 193;
                    break;
                case 41:
                    key = 108;
                    break;
                case 42:
                    key = 48;
                    break;
                case 43:
                    key = 80;
                    break;
                case 44:
                    key = 207;
                    break;
                case 45:
                    key = 132;
                    break;
                case 46:
                    key = 25;
                    break;
                case 47:
                    key = 246;
                    break;
                case 48:
                    key = 16;
                    break;
                case 49:
                    key = 112;
                    break;
                case 50:
                    key = 54;
                    break;
                case 51:
                    key = 98;
                    break;
                case 52:
                    key = 195;
                    break;
                case 53:
                    key = 126;
                    break;
                case 54:
                    key = 111;
                    break;
                case 55:
                    key = 229;
                    break;
                case 56:
                    key = 82;
                    break;
                case 57:
                    key = 92;
                    break;
                case 58:
                    key = 232;
                    break;
                case 59:
                    key = 11;
                    break;
                case 60:
                    key = 244;
                    break;
                case 61:
                    key = 215;
                    break;
                case 62:
                    key = 142;
                    break;
                case 63:
                    key = 28;
                    break;
                case 64:
                    key = 208;
                    break;
                case 65:
                    key = 205;
                    break;
                case 66:
                    key = 65;
                    break;
                case 67:
                    key = 36;
                    break;
                case 68:
                    key = 178;
                    break;
                case 69:
                    key = 100;
                    break;
                case 70:
                    key = 188;
                    break;
                case 71:
                    key = 47;
                    break;
                case 72:
                    key = 81;
                    break;
                case 73:
                    key = 167;
                    break;
                case 74:
                    key = 227;
                    break;
                case 75:
                    key = 161;
                    break;
                case 76:
                    key = 44;
                    break;
                case 77:
                    key = 129;
                    break;
                case 78:
                    key = 228;
                    break;
                case 79:
                    key = 153;
                    break;
                case 80:
                    key = 86;
                    break;
                case 81:
                    key = 210;
                    break;
                case 82:
                    key = 251;
                    break;
                case 83:
                    key = 116;
                    break;
                case 84:
                    key = 121;
                    break;
                case 85:
                    key = 187;
                    break;
                case 86:
                    key = 7;
                    break;
                case 87:
                    key = 45;
                    break;
                case 88:
                    key = 242;
                    break;
                case 89:
                    key = 89;
                    break;
                case 90:
                    key = 175;
                    break;
                case 91:
                    key = 24;
                    break;
                case 92:
                    key = 21;
                    break;
                case 93:
                    key = 103;
                    break;
                case 94:
                    key = 61;
                    break;
                case 95:
                    key = 57;
                    break;
                case 96:
                    key = 141;
                    break;
                case 97:
                    key = 171;
                    break;
                case 98:
                    key = 234;
                    break;
                case 99:
                    key = 189;
                    break;
                case 100:
                    key = 160;
                    break;
                case 101:
                    key = 255;
                    break;
                case 102:
                    key = 165;
                    break;
                case 103:
                    key = 233;
                    break;
                case 104:
                    key = 79;
                    break;
                case 105:
                    key = 221;
                    break;
                case 106:
                    key = 73;
                    break;
                case 107:
                    key = 130;
                    break;
                case 108:
                    key = 95;
                    break;
                case 109:
                    key = 155;
                    break;
                case 110:
                    key = 204;
                    break;
                case 111:
                    key = 43;
                    break;
                case 112:
                    key = 156;
                    break;
                case 113:
                    key = 159;
                    break;
                case 114:
                    key = 253;
                    break;
                case 115:
                    key = 209;
                    break;
                case 116:
                    key = 197;
                    break;
                case 117:
                    key = 202;
                    break;
                case 118:
                    key = 77;
                    break;
                case 119:
                    key = 3;
                    break;
                case 120:
                    key = 115;
                    break;
                case 121:
                    key = 168;
                    break;
                case 122:
                    key = 194;
                    break;
                case 123:
                    key = 10;
                    break;
                case 124:
                    key = 84;
                    break;
                case 125:
                    key = 101;
                    break;
                case 126:
                    key = 39;
                    break;
                case 127:
                    key = 105;
                    break;
                case 128:
                    key = 17;
                    break;
                case 129:
                    key = 223;
                    break;
                case 130:
                    key = 23;
                    break;
                case 131:
                    key = 64;
                    break;
                case 132:
                    key = 185;
                    break;
                case 133:
                    key = 140;
                    break;
                case 134:
                    key = 76;
                    break;
                case 135:
                    key = 5;
                    break;
                case 136:
                    key = 46;
                    break;
                case 137:
                    key = 114;
                    break;
                case 138:
                    key = 85;
                    break;
                case 139:
                    key = 199;
                    break;
                case 140:
                    key = 191;
                    break;
                case 141:
                    key = 63;
                    break;
                case 142:
                    key = 90;
                    break;
                case 143:
                    key = 110;
                    break;
                case 144:
                    key = 214;
                    break;
                case 145:
                    key = 58;
                    break;
                case 146:
                    key = 203;
                    break;
                case 147:
                    key = 67;
                    break;
                case 148:
                    key = 183;
                    break;
                case 149:
                    key = 240;
                    break;
                case 150:
                    key = 219;
                    break;
                case 151:
                    key = 248;
                    break;
                case 152:
                    key = 8;
                    break;
                case 153:
                    key = 180;
                    break;
                case 154:
                    key = 226;
                    break;
                case 155:
                    key = 96;
                    break;
                case 156:
                    key = 225;
                    break;
                case 157:
                    key = 56;
                    break;
                case 158:
                    key = 152;
                    break;
                case 159:
                    key = 74;
                    break;
                case 160:
                    key = 192;
                    break;
                case 161:
                    key = 14;
                    break;
                case 162:
                    key = 145;
                    break;
                case 163:
                    key = 237;
                    break;
                case 164:
                    key = 164;
                    break;
                case 165:
                    key = 169;
                    break;
                case 166:
                    key = 249;
                    break;
                case 167:
                    key = 252;
                    break;
                case 168:
                    key = 2;
                    break;
                case 169:
                    key = 174;
                    break;
                case 170:
                    key = 147;
                    break;
                case 171:
                    key = 196;
                    break;
                case 172:
                    key = 211;
                    break;
                case 173:
                    key = 182;
                    break;
                case 174:
                    key = 107;
                    break;
                case 175:
                    key = 122;
                    break;
                case 176:
                    key = 0;
                    break;
                case 177:
                    key = 33;
                    break;
                case 178:
                    key = 41;
                    break;
                case 179:
                    key = 94;
                    break;
                case 180:
                    key = 4;
                    break;
                case 181:
                    key = 128;
                    break;
                case 182:
                    key = 149;
                    break;
                case 183:
                    key = 235;
                    break;
                case 184:
                    key = 59;
                    break;
                case 185:
                    key = 51;
                    break;
                case 186:
                    key = 124;
                    break;
                case 187:
                    key = 68;
                    break;
                case 188:
                    key = 151;
                    break;
                case 189:
                    key = 139;
                    break;
                case 190:
                    key = 88;
                    break;
                case 191:
                    key = 146;
                    break;
                case 192:
                    key = 213;
                    break;
                case 193:
                    key = 102;
                    break;
                case 194:
                    key = 31;
                    break;
                case 195:
                    key = 123;
                    break;
                case 196:
                    key = 216;
                    break;
                case 197:
                    key = 49;
                    break;
                case 198:
                    key = 18;
                    break;
                case 199:
                    key = 231;
                    break;
                case 200:
                    key = 198;
                    break;
                case 201:
                    key = 176;
                    break;
                case 202:
                    key = 9;
                    break;
                case 203:
                    key = 154;
                    break;
                case 204:
                    key = 143;
                    break;
                case 205:
                    key = 173;
                    break;
                case 206:
                    key = 13;
                    break;
                case 207:
                    key = 138;
                    break;
                case 208:
                    key = 26;
                    break;
                case 209:
                    key = 75;
                    break;
                case 210:
                    key = 125;
                    break;
                case 211:
                    key = 158;
                    break;
                case 212:
                    key = 250;
                    break;
                case 213:
                    key = 50;
                    break;
                case 214:
                    key = 1;
                    break;
                case 215:
                    key = 72;
                    break;
                case 216:
                    key = 60;
                    break;
                case 217:
                    key = 52;
                    break;
                case 218:
                    key = 163;
                    break;
                case 219:
                    key = 247;
                    break;
                case 220:
                    key = 104;
                    break;
                case 221:
                    key = 118;
                    break;
                case 222:
                    key = 254;
                    break;
                case 223:
                    key = 181;
                    break;
                case 224:
                    key = 106;
                    break;
                case 225:
                    key = 134;
                    break;
                case 226:
                    key = 206;
                    break;
                case 227:
                    key = 236;
                    break;
                case 228:
                    key = 69;
                    break;
                case 229:
                    key = 34;
                    break;
                case 230:
                    key = 12;
                    break;
                case 231:
                    key = 239;
                    break;
                case 232:
                    key = 97;
                    break;
                case 233:
                    key = 117;
                    break;
                case 234:
                    key = 91;
                    break;
                case 235:
                    key = 136;
                    break;
                case 236:
                    key = 35;
                    break;
                case 237:
                    key = 20;
                    break;
                case 238:
                    key = 241;
                    break;
                case 239:
                    key = 186;
                    break;
                case 240:
                    key = 15;
                    break;
                case 241:
                    key = 66;
                    break;
                case 242:
                    key = 55;
                    break;
                case 243:
                    key = 200;
                    break;
                case 244:
                    key = 120;
                    break;
                case 245:
                    key = 127;
                    break;
                case 246:
                    key = 30;
                    break;
                case 247:
                    key = 148;
                    break;
                case 248:
                    key = 144;
                    break;
                case 249:
                    key = 245;
                    break;
                case 250:
                    key = 37;
                    break;
                case 251:
                    key = 218;
                    break;
                case 252:
                    key = 135;
                    break;
                case 253:
                    key = 222;
                    break;
                case 254:
                    key = 29;
                    break;
                case 255:
                    key = 133;
                    break;
            }
            int valueKey = key;
            int start = (length ^ i) & 0x00ff;
            int mid = (length ^ i) & 0xffff;
            start -= valueKey;
            if (start < 0) {
                start += 256;
            }
            mid >>>= 8;
            mid -= valueKey;
            if (mid < 0) {
                mid += 256;
            }

            for (int p = 0; p < val.length; p++) {
                if ((p % 2) == 0) {
                    val[p] ^= start;
                    start = ((start >>> 3 | start << 5) ^ val[p]) & 0xff;
                } else {
                    val[p] ^= mid;
                    mid = ((mid >>> 3 | mid << 5) ^ val[p]) & 0xff;
                }
            }

            condCache[j] = new String(val).intern();
        }
        return condCache[j];
    }
}
