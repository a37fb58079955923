package com.jetbrains.http;

import java.lang.reflect.Method;

/** A field of a request that goes into its query string, with the getter that reads it. */
public class RequestParam {
    private final String name;
    private final Method method;

    public RequestParam(String name, Method method) {
        this.name = name;
        this.method = method;
    }

    public String getName() {
        return name;
    }

    public Method getMethod() {
        return method;
    }
}
