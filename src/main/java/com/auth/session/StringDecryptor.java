package com.auth.session;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves the members that call sites reach by numeric id. This is the one id table of the program: the other
 * names of this class in the tree extend it. An entry is "class#member(parameter types)" for a method and
 * "class#field" for a field; the key that call sites pass beside the id is not needed to find the member.
 */
public class StringDecryptor {
    private static final Map<Long, String> TABLE = new HashMap<>();
    private static final Map<Long, Member> RESOLVED = new ConcurrentHashMap<>();

    static {
        // com.plugin.init
        TABLE.put(8167082788952074678L, "java.util.function.Consumer#accept(java.lang.Object)");
    }

    protected StringDecryptor() {
    }

    public static Object[] packArgs(Object... args) {
        return args;
    }

    public static Object[] args(Object... args) {
        return args;
    }

    public static Object[] noArgs() {
        return new Object[0];
    }

    public static Method resolveMethod(long id, long key) {
        return (Method) resolve(id);
    }

    public static Method method(long id, long key) {
        return resolveMethod(id, key);
    }

    public static Field field(long id, long key) {
        return (Field) resolve(id);
    }

    private static Member resolve(long id) {
        return RESOLVED.computeIfAbsent(id, i -> {
            String entry = TABLE.get(i);
            if (entry == null) {
                throw new IllegalArgumentException("No member for id " + i);
            }
            try {
                int hash = entry.indexOf('#');
                int open = entry.indexOf('(');
                Class<?> owner = type(entry.substring(0, hash));
                if (open < 0) {
                    Field f = owner.getDeclaredField(entry.substring(hash + 1));
                    f.setAccessible(true);
                    return f;
                }
                String params = entry.substring(open + 1, entry.length() - 1);
                String[] names = params.isEmpty() ? new String[0] : params.split(",");
                Class<?>[] types = new Class<?>[names.length];
                for (int n = 0; n < names.length; n++) {
                    types[n] = type(names[n].trim());
                }
                Method m = owner.getDeclaredMethod(entry.substring(hash + 1, open), types);
                m.setAccessible(true);
                return m;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot resolve " + entry, e);
            }
        });
    }

    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "boolean": return boolean.class;
            case "int": return int.class;
            case "long": return long.class;
            case "char": return char.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "double": return double.class;
            case "float": return float.class;
            default:
                if (name.endsWith("[]")) {
                    return type(name.substring(0, name.length() - 2)).arrayType();
                }
                return Class.forName(name, false, StringDecryptor.class.getClassLoader());
        }
    }
}
