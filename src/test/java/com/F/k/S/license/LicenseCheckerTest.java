package com.F.k.S.license;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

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
}
