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
        // com.F.k.S.license.AppSupport (notify)
        TABLE.put(-8049209969368841463L, "java.util.Collections#singleton(java.lang.Object)");
        TABLE.put(-4825961303570281515L, "java.util.Collection#iterator()");
        TABLE.put(-4820913450204052868L, "java.util.Iterator#hasNext()");
        TABLE.put(-4825783402667613105L, "java.util.Iterator#next()");
        TABLE.put(-408190680746271905L, "java.util.List#iterator()");
        TABLE.put(-409917368405719765L, "java.util.Iterator#hasNext()");
        TABLE.put(-409725306706844904L, "java.util.Iterator#next()");
        TABLE.put(-422710472272021874L, "java.util.List#add(java.lang.Object)");
        TABLE.put(-422650045511669083L, "java.util.Collections#emptyList()");
        TABLE.put(2844905583372261630L, "java.util.function.Function#apply(java.lang.Object)");
        TABLE.put(1512195751210935185L, "java.util.concurrent.ScheduledExecutorService#schedule(java.lang.Runnable, long, java.util.concurrent.TimeUnit)");
        TABLE.put(1511069200079002442L, "java.util.concurrent.Executor#execute(java.lang.Runnable)");
        TABLE.put(3601957065294237484L, "com.jetbrains.F.F.FZ#set(java.lang.Object)");
        TABLE.put(4095932517131377094L, "com.jetbrains.F.F.FZ#get()");
        // com.auth.profile.NotificationHelper (notify)
        TABLE.put(-1052674874249140547L, "java.util.Collections#singleton(java.lang.Object)");
        TABLE.put(766224455512843881L, "java.util.Collection#iterator()");
        TABLE.put(766282959134996646L, "java.util.Iterator#hasNext()");
        TABLE.put(766352457065192405L, "java.util.Iterator#next()");
        TABLE.put(5591256810158339497L, "java.util.List#iterator()");
        TABLE.put(5591872695012589470L, "java.util.Iterator#hasNext()");
        TABLE.put(5591942019013221613L, "java.util.Iterator#next()");
        TABLE.put(5586127338238872781L, "java.util.List#add(java.lang.Object)");
        TABLE.put(5585939823012809399L, "java.util.Collections#emptyList()");
        TABLE.put(-7061711693439903612L, "java.util.function.Function#apply(java.lang.Object)");
        TABLE.put(3607554952678944090L, "java.util.concurrent.ScheduledExecutorService#schedule(java.lang.Runnable, long, java.util.concurrent.TimeUnit)");
        TABLE.put(303921022071085949L, "java.util.concurrent.ScheduledExecutorService#schedule(java.lang.Runnable, long, java.util.concurrent.TimeUnit)");
        TABLE.put(-6679987130463503359L, "java.util.concurrent.ScheduledExecutorService#schedule(java.lang.Runnable, long, java.util.concurrent.TimeUnit)");
        TABLE.put(309352123920742747L, "java.util.concurrent.Executor#execute(java.lang.Runnable)");
        TABLE.put(1036270951430255317L, "com.jetbrains.F.F.FZ#set(java.lang.Object)");
        TABLE.put(9198146640189960928L, "com.jetbrains.F.F.FZ#get()");
        // floating: com.P.F.P.license (StateTracker, FloatingLicenseTicket)
        TABLE.put(7943065892181614575L, "java.util.List#of(java.lang.Object,java.lang.Object,java.lang.Object,java.lang.Object)");
        TABLE.put(4899543102480636846L, "com.P.F.P.license.FloatingTicketBase#setClientVersion(java.lang.String)");
    }

    protected StringDecryptor() {
    }

    public static Object[] packArgs(Object... args) {
        return args;
    }

    public static Object[] args(Object... args) {
        return args;
    }

    public static Object[] pack(Object... args) {
        return args;
    }

    public static Object[] noArgs() {
        return new Object[0];
    }

    public static Object[] arguments(Object... args) {
        return args;
    }

    public static Method resolveMethod(long id, long key) {
        return (Method) resolve(id);
    }

    public static Method resolve(long id, long key) {
        return resolveMethod(id, key);
    }

    public static Method method(long id, long key) {
        return resolveMethod(id, key);
    }

    public static Method lookup(long id, long key) {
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
