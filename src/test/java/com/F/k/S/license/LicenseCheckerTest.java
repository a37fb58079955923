package com.F.k.S.license;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.ui.UIUtil;
import com.plugin.remote.account.Asset;
import org.junit.jupiter.api.Test;
import sun.reflect.ReflectionFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;

import static com.login.ui.LoginPanelTest.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LicenseCheckerTest {
  @Test
  void startupDialogStopsAtTheRowLayoutWhoseConstraintIsHidden() throws Exception {
    ApplicationManager.setApplication(new Application());
    PluginManagerCore.setPlugins(List.of(new IdeaPluginDescriptor("Paid plugin", "PPAID", false)));
    // The product has no licence state at all: the renderer must read the flag the way its package does to get past it.
    IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class,
        () -> onEdt(() -> { LicenseChecker.checkLicense(TestHost.withoutLicenceState(), 0xfd55L); return null; }));
    assertEquals("cannot add to layout: unknown constraint: ", thrown.getMessage());
    assertTrue(Arrays.stream(thrown.getStackTrace()).anyMatch(f -> f.getClassName().equals(PluginListCellRenderer.class.getName())));
  }

  @Test
  void summaryIsInTheWarningColourWhileThePrimaryProductHasNoLicence() throws Exception {
    // The dialog stops at its hidden row layout (above): its summary is driven past it, as a product panel's change does.
    TestHost host = TestHost.withTwoProducts();
    JLabel summary = new JLabel();
    LicenseDialog dialog = unbuilt(LicenseDialog.class, "message", summary);
    PluginListPanel panel = unbuilt(PluginListPanel.class, "controller", host, "statusListener", dialog, "listModel", new PluginListModel(0L, host));
    Method updateStatus = PluginListPanel.class.getDeclaredMethod("updateStatus", long.class);
    updateStatus.setAccessible(true);
    updateStatus.invoke(panel, 0x2717cde0fc0cL);
    assertEquals(PluginListPanel.highlightColor, summary.getForeground());
    // a licence found for the primary product
    host.getLicenseInfo(host.product).setAsset((Asset) Proxy.newProxyInstance(Asset.class.getClassLoader(),
        new Class<?>[] {Asset.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
    updateStatus.invoke(panel, 0x2717cde0fc0cL);
    assertEquals(UIUtil.getListForeground(false, false), summary.getForeground());
  }

  /** An instance whose constructor, which ends on the hidden layout, is skipped, with the fields it sets. */
  private static <T> T unbuilt(Class<T> type, Object... fields) throws Exception {
    T instance = type.cast(ReflectionFactory.getReflectionFactory()
        .newConstructorForSerialization(type, Object.class.getDeclaredConstructor()).newInstance());
    for (int i = 0; i < fields.length; i += 2) {
      Field field = type.getDeclaredField((String) fields[i]);
      field.setAccessible(true);
      field.set(instance, fields[i + 1]);
    }
    return instance;
  }
}
