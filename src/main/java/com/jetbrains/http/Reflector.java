package com.jetbrains.http;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Lists the fields of a request class (its base classes first) that have a public getter and are not transient. */
public final class Reflector {
    private Reflector() {
    }

    public static List<RequestParam> fields(Class<?> type) {
        List<RequestParam> params = new ArrayList<>();
        if (type.getSuperclass() != null) {
            params.addAll(fields(type.getSuperclass()));
        }
        for (Field field : type.getDeclaredFields()) {
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
            String name = Character.toUpperCase(field.getName().charAt(0)) + field.getName().substring(1);
            for (String getter : new String[]{"get" + name, "is" + name}) {
                try {
                    params.add(new RequestParam(field.getName(), type.getMethod(getter)));
                    break;
                } catch (NoSuchMethodException next) {
                    // no getter of this form
                }
            }
        }
        return params;
    }
}
