package com.plugin.init;

import com.F.k.S.license.UrlProvider;
import com.P.F.P.license.ErrorInfo;
import com.plugin.shared.assets.Asset;

import java.util.List;

/** The licensing error and feedback dialogs of a product, the lines that describe its licence and its web pages. */
public interface ErrorDialogContract {
    void showError(TaskScheduler task);

    void showExceptionError(TaskScheduler task, ErrorInfo error);

    List<String> buildReportLines(TaskScheduler task, Asset asset);

    boolean showBrowseDialog(TaskScheduler task, boolean isActive, boolean isExpired);

    boolean showFeedbackDialog(TaskScheduler task, boolean isActive, boolean isExpired);

    void showLinkDialog(TaskScheduler task, boolean isActive, boolean isExpired);

    String describeProduct(TaskScheduler task, boolean isActive);

    String getUrl(TaskScheduler task, boolean isActive);

    UrlProvider getHost();
}
