package com.auth.profile;

import com.F.k.S.license.LicenseHost;
import com.auth.plugin.core.PluginInfo;
import com.auth.plugin.core.ProductInfo;
import com.auth.session.AuthService;

import java.util.Collection;

/** The licence request behind the product panel, under this build's names (com.F.k.S.license.LicenseHost). */
interface PluginsSource extends LicenseHost {
    default AuthService getLoginService() {
        return getContext();
    }

    default ProductInfo getSelectedProduct() {
        return (ProductInfo) getSelectedItem();
    }

    default ProductInfo getCurrentProduct() {
        return (ProductInfo) getPrimaryItem();
    }

    @SuppressWarnings("unchecked")
    default Collection<ProductInfo> getChildProducts() {
        return (Collection<ProductInfo>) (Collection<?>) getItems();
    }

    default String getSelectedPluginId() {
        return getMessage();
    }

    default PluginInfo getPluginInfo(ProductInfo product) {
        return (PluginInfo) getLicenseInfo(product);
    }
}
