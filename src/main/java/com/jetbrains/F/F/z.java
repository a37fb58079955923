package com.jetbrains.F.F;

import com.jetbrains.http.ApiException;

/** A licence-server request that failed by the protocol's rules (ApiException under the agreement client's name). */
public class z extends ApiException {
    public z(ApiException cause) {
        super(cause.getMessage(), cause);
    }
}
