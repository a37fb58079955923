/*
 * Obtains, renews, checks and returns floating license tickets over the session connections of
 * service.connections(), turning each server reply into a LicenseInfo, a LicenseStatus or a typed
 * exception. obtain and prolong send requests whose replies are screened by responseChecker,
 * compared with a constant response code read through ReflectionCache, and passed with their
 * signature and derived content to a reflective check before any ticket data is stored. revalidate
 * and describe read the stored ticket from ticketStore, while release and releaseTicket hand the
 * ticket back and clear local state. Message text comes from decode, which lazily fills
 * decodedStrings from the table the static initializer builds, and throwables leave every method
 * through sneakyThrow without being declared.
 */
package com.P.F.P.license;

import com.app.core.report.CrashReport;
import com.app.core.util.Hashing;
import com.app.licensing.client.BundledProduct;
import com.app.licensing.client.EnvironmentCheck;
import com.app.licensing.client.text.TextFormat;
import com.app.licensing.common.Settings;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.plugin.licensing.core.DialogHandler;
import com.plugin.licensing.core.ProjectContext;
import com.plugin.licensing.core.TicketHolder;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

// Most member calls go through ReflectionCache, looked up by numeric ids.
// Every method branches on whether StringTable.marker() returned null.
public final class FloatingLicenseTicket extends FloatingTicketBase implements TicketHolder {

    /**
     * Hash of the context name and three values split out of k1, computed once in the constructor;
     * obtain sends it with every ticket request, so all requests from one instance carry the same
     * value.
     */
    private final int clientId;
    /**
     * Store of the persisted ticket for this context; revalidate and describe read it through
     * loadTextDocument, and setTicket writes through save, so a saved document is what the next
     * revalidate sees.
     */
    private final DocumentStore ticketStore;
    /**
     * Filled once by the static initializer with up to 24 entries; decode picks an entry by a slot
     * number computed from its arguments and returns "" for a slot left empty.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings, also 24 slots; decode stores each result here the first
     * time a slot is read, so later calls for that slot skip the decoding loop.
     */
    private static final String[] decodedStrings;

    // Builds the table of encoded strings that decode(...) reads.
    static {
        // count is the next free slot and grows by one per decoded chunk, so the two data segments
        // together must hold at most 24 chunks or strings[count++] throws
        // ArrayIndexOutOfBoundsException.
        String[] strings = new String[24];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        // Length of the first chunk only; each later chunk takes its length from the character
        // stored just after the previous chunk, and the second segment starts over with 22.
        int chunkLength = 24;
        // XORed with the per-position key below, so each character of this segment is masked by
        // salt ^ key; the second segment switches to salt 23.
        int salt = 80;
        // Starts at -1 because the loop increments pos before reading; after a chunk, pos points
        // at the next length character, and the increment then steps past it to that chunk's first
        // character.
        int pos = -1;
        // Set once the second segment has begun, so the loop ends when that segment runs out
        // instead of loading another.
        boolean lastPart = false;
        while (dataLength > 0) {
            pos++;
            // substring takes exactly chunkLength characters from pos; a chunk that runs past the
            // end of data makes substring throw StringIndexOutOfBoundsException.
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int idx = 0;
            // The do-while writes chars[0] before testing the length, so every chunk must hold at
            // least one character.
            do {
                int key;
                // The key repeats every seven positions and restarts with each chunk because idx
                // resets to 0. Example with salt 80: position 9 gives 9 % 7 = 2, key 100, and 80 ^
                // 100 = 52, so that character is XORed with 52.
                switch (idx % 7) {
                    case 0:
                        key = 6;
                        break;
                    case 1:
                        key = 42;
                        break;
                    case 2:
                        key = 100;
                        break;
                    case 3:
                        key = 62;
                        break;
                    case 4:
                        key = 43;
                        break;
                    case 5:
                        key = 47;
                        break;
                    // Positions with idx % 7 == 6 land here; case 5 and the default share the
                    // value 47.
                    default:
                        key = 47;
                        break;
                }
                // XOR is its own inverse, so applying the same salt ^ key to the result would give
                // back the stored character.
                chars[idx] = (char) (chars[idx] ^ (salt ^ key));
                idx++;
            } while (idx < chars.length);
            // Interned so equal results share one instance; count then points at the next free
            // slot.
            strings[count++] = new String(chars).intern();
            // Moves pos to the character after this chunk; if that position is still inside data,
            // its numeric char value is the next chunk's length.
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            // The current segment has run out; stop if it was the second one, otherwise load the
            // second segment below.
            if (lastPart) {
                break;
            }
            // Switches to the second segment with its own first-chunk length and salt, and resets
            // pos to -1 for the same pre-increment.
            data = "";
            dataLength = ""
                    .length();
            chunkLength = 22;
            salt = 23;
            pos = -1;
            lastPart = true;
        }
        // Published only after both segments are processed; decodedStrings gets the same 24 slots,
        // so any slot index valid in one array is valid in the other.
        encodedStrings = strings;
        decodedStrings = new String[24];
    }

    /**
     * Registers with the base class using the context, its product info and the loader, computes
     * clientId, keeps the context's ticket store, then runs one static reflective call whose
     * argument comes from Settings. A failure anywhere here leaves the constructor through
     * sneakyThrow, so no partly built instance reaches the caller.
     */
    public FloatingLicenseTicket(@NotNull ProjectContext context, AbstractPluginLoader loader) {
        super(context, context.getProductInfo(), loader);
        try {
            // Each k value is this mask XORed with a fixed constant; the same mask is also handed
            // to ReflectionCache.method as the lookup seed.
            final long mask = 80429692634004L;
            final long k1 = mask ^ 0x620e35242e47L;
            final long k2 = mask ^ 0x3dd590e3ef3aL;
            final long k3 = mask ^ 0x4faf8c25b3b0L;

            // k1 is split into three parts: bits 48 to 63 as a short (k1 >>> 48), bits 32 to 47 as
            // a short (k1 << 16 >>> 48), and the low 32 bits as an int. For k1 =
            // 0x0001_0002_0000_0003 that gives 1, 2 and 3, which feed Hashing.hash together with
            // the context name.
            clientId = Hashing.hash((short) (k1 >>> 48), (short) (k1 << 16 >>> 48), (int) (k1 << 32 >>> 32), context.getName());
            // Kept for the lifetime of the instance; describe, revalidate and setTicket all work
            // on this one store.
            ticketStore = context.getTicketStore();
            // The Settings instance chosen by k2 is asked for the entry under k3, and that value,
            // cast to String, becomes the only argument of the reflective call below; a value of
            // another type fails here with ClassCastException.
            Object[] args = ReflectionCache.args((String) Settings.getInstance(k2).get(k3));
            Method method = ReflectionCache.method(4899543102480636846L, mask);
            try {
                // Static call, so the target is null. Unwrapping InvocationTargetException lets
                // the outer catch see the exception the target itself threw, not the reflection
                // wrapper; the same pattern follows every reflective call in this class.
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            // Rethrows the caught throwable unchanged; sneakyThrow never returns, and the throw
            // keyword only tells the compiler this path ends.
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns whatever String a static no-argument reflective call produces; it reads no field of
     * this instance, so every instance gets its label from the same call.
     */
    @Override
    protected String getLabel() {
        try {
            final long mask = 34052965664502L;
            Object[] args = ReflectionCache.noArgs();
            Method method = ReflectionCache.method(476596438042026513L, mask);
            try {
                // The result is cast to String, so a call returning another type fails with
                // ClassCastException and leaves through sneakyThrow.
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the label of the current license, and in the marker branch falls back to the label
     * of the ticket in ticketStore when the current one gives none. nameOf turns an empty label
     * into null, so an empty current label also triggers the fallback, and in that branch null
     * comes back only when neither source has a non-empty label.
     */
    public String describe() {
        try {
            String[] flags = StringTable.marker();
            // Computed before the branch in both cases, so the current license is always consulted
            // before the stored one.
            final String name = nameOf(currentLicense());
            if (flags == null) {
                return name;
            }
            // ticketStore is read only when the current license produced no usable label.
            return name != null ? name : nameOf(ticketStore.loadTextDocument());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads a license's label and, in the marker branch, maps an empty label to null so callers
     * test for one absent value. Examples there: a null license gives null, a label "" gives null,
     * a label "abc" gives "abc". Outside that branch the label is returned as read.
     */
    @SuppressWarnings("ConstantConditions")
    private static String nameOf(final LicenseInfo lic) {
        try {
            String[] flags = StringTable.marker();
            // In the marker branch a null license short-circuits to null before getLabel is
            // called.
            final String label = flags != null && lic == null ? null : lic.getLabel();
            if (flags == null) return label;
            if (label == null) return null;
            return label.isEmpty() ? null : label;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Re-applies the stored ticket, first trying to refresh it. In the marker branch it stops
     * without applying anything when the store has no document or its label is null or empty;
     * otherwise EnvironmentCheck.check(k4) decides whether to refresh. Example: label "s1", check
     * true, online: acquire("s1", null) runs and its result is applied; if acquire throws
     * LicenseException, the stored ticket is applied instead.
     */
    @Override
    public void revalidate() {
        try {
            final long mask = 135961691550357L;
            final long k4 = mask ^ 0x61deb64ce8c0L;
            final long k5 = mask ^ 0x51a6ba89fbadL;

            String[] flags = StringTable.marker();
            // Reads the persisted document each time instead of the current license, so revalidate
            // works from what was last saved to ticketStore.
            final LicenseInfo lic = ticketStore.loadTextDocument();
            if (flags != null && lic == null) {
                return;
            }
            final String label = lic.getLabel();
            if (flags != null && label == null) {
                return;
            }
            // An empty label starts renew as true, but the marker branch returns on it before that
            // value is used.
            boolean renew = label.isEmpty();
            if (flags != null) {
                if (renew) {
                    return;
                }
                // In the marker branch the environment check alone decides whether a fresh ticket
                // is requested.
                renew = EnvironmentCheck.check(k4);
            }
            if (renew) {
                try {
                    LicenseInfo ticket;
                    // Offline mode reuses the stored ticket without contacting the server; it
                    // still passes through applyTicket below.
                    if (flags != null && this.service.isOfflineMode(k5)) {
                        ticket = lic;
                    } else {
                        // Requests a fresh ticket for the stored label and passes no listener.
                        ticket = acquire(label, (Consumer) null);
                    }
                    // Returning here keeps the stored ticket from being applied again below after
                    // a successful refresh.
                    applyTicket((CrashReport) ticket);
                    return;
                } catch (LicenseException e) {
                    applyTicket((CrashReport) lic);
                    if (flags != null) {
                        return;
                    }
                }
            }

            applyTicket((CrashReport) lic);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Hands the current ticket back to the server, clears local state with reset, and in the
     * marker branch applies null so no ticket stays active. The label and license id are captured
     * before reset, so the release request still has them. In the marker branch the label's
     * connection is dropped through forget only when a label was present.
     */
    @Override
    public void release() {
        try {
            String[] flags = StringTable.marker();
            final LicenseInfo lic = this.currentLicense();
            String label = null;
            String license = null;

            // In the marker branch a missing current license leaves both values null, and
            // releaseTicket then returns false without sending a request.
            if (flags == null || lic != null) {
                label = lic.getLabel();
                license = lic.getLicenseId();
            }

            // The boolean result is not checked, so reset and the steps after it run whether or
            // not the server accepted the release.
            releaseTicket(label, license);
            reset();
            if (flags != null) {
                applyTicket((CrashReport) null);
                if (label == null) {
                    return;
                }
            }
            this.service.connections().forget(label);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Persists the given ticket through ticketStore.save; an ErrorInfo from the store reaches the
     * caller directly, since this method has no catch.
     */
    @Override
    public void setTicket(CrashReport lics) throws ErrorInfo {
        ticketStore.save(lics);
    }

    /**
     * Renews an existing ticket and reports the outcome as a LicenseStatus. In the marker branch
     * an inactive license yields REFUSED without a request, and a reply whose response code
     * differs from a constant field also yields REFUSED. Once the reply's signature and derived
     * content pass the reflective check, its ticket data is stored on the license and published.
     * An ApiException or StringTable here gives VERIFICATION_FAILED; any other throwable gives
     * DISCONNECTED.
     */
    @Override
    @NotNull
    protected LicenseStatus prolong(final LicenseInfo lic) {
        try {
            final long mask = 135117968879244L;
            final long k6 = mask ^ 0x341d19594663L;
            final long k7 = mask ^ 0x60b96fb633ddL;
            String[] flags = StringTable.marker();
            final String sessionId = lic.getLabel();
            try {

                // Runs before any request, so whatever checkSession throws is mapped by the catch
                // clauses below like any other failure.
                checkSession(sessionId);

                // Holds the reply the code below reads; in the marker branch it is replaced by the
                // server's reply.
                Object result = lic;
                if (flags != null) {
                    if (!lic.isActive()) {
                        return LicenseStatus.REFUSED;
                    }
                    // request receives the session id, a lambda that performs the call for a given
                    // address and sink, and responseChecker, which judges each reply.
                    result = service.connections().request(sessionId, (address, sink) -> {
                        long seed = 116948490201182L;
                        // Call arguments in order: address, seed XOR a constant, the license id,
                        // the client version and the sink passed in by request.
                        Object[] callArgs = ReflectionCache.args(address, seed ^ 0x1d6dfd52f019L, lic.getLicenseId(), clientVersion(), sink);
                        Method call = ReflectionCache.method(2897462818892508623L, seed);
                        try {
                            // Cast to ProlongTicketResponse inside the lambda, so a reply of
                            // another type fails with ClassCastException there.
                            return (ProlongTicketResponse) call.invoke(null, callArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }, responseChecker());
                }
                final ProlongTicketResponse response = (ProlongTicketResponse) result;

                if (flags != null) {
                    Object[] codeArgs = ReflectionCache.noArgs();
                    Method codeMethod = ReflectionCache.method(-5857471685507087602L, mask);
                    ResponseCode code;
                    try {
                        code = (ResponseCode) codeMethod.invoke(response, codeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Only the one expected code continues; any other code returns REFUSED before
                    // the rest of the reply is read.
                    if (code != (ResponseCode) ReflectionCache.field(-5857276007504903249L, mask).get(null)) return LicenseStatus.REFUSED;
                }

                // A null signature is allowed at this point; the marker branch replaces it with ""
                // before the check.
                Object[] signatureArgs = ReflectionCache.noArgs();
                Method signatureMethod = ReflectionCache.method(-5858285629088831586L, mask);
                String signature;
                try {
                    signature = (String) signatureMethod.invoke(response, signatureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The content string comes from a static call given k6 and the whole reply, not
                // from a single accessor.
                Object[] contentArgs = ReflectionCache.args(k6, response);
                Method contentMethod = ReflectionCache.method(-5858107471268077750L, mask);
                String content;
                try {
                    content = (String) contentMethod.invoke(null, contentArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                String checkedSignature = signature;
                if (flags != null) {
                    // In the marker branch a null signature becomes "", so the check below
                    // receives a non-null String.
                    checkedSignature = checkedSignature == null ? "" : signature;
                }
                // Arguments: content, k7, the signature and a one-element array holding M.P_2. If
                // this call throws, the catch clauses map StringTable or ApiException to
                // VERIFICATION_FAILED and anything else to DISCONNECTED, and the license's ticket
                // data is left unchanged.
                Object[] verifyArgs = ReflectionCache.args(content, k7, checkedSignature, new com.jetbrains.F.F.M[]{com.jetbrains.F.F.M.P_2});
                Method verifyMethod = ReflectionCache.method(-5858267641352479531L, mask);
                try {
                    verifyMethod.invoke(null, verifyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] dataArgs = ReflectionCache.noArgs();
                Method dataMethod = ReflectionCache.method(-5844295862255467824L, mask);
                String ticketData;
                try {
                    ticketData = (String) dataMethod.invoke(response, dataArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Reached only when the check returned without throwing.
                lic.setTicketData(ticketData);
                // Publishing after setTicketData lets listeners see the renewed data on the same
                // license object.
                product.events().publish(lic);
                return LicenseStatus.OK;

            } catch (com.jetbrains.http.ApiException | StringTable e) {
                // Both caught types report VERIFICATION_FAILED rather than DISCONNECTED, which
                // keeps a failed check apart from a lost connection.
                return LicenseStatus.VERIFICATION_FAILED;
            } catch (Throwable e) {
                // Message layout: decoded text, license id, decoded text, session id, decoded text
                // and the exception class name, then in the marker branch decoded text and the
                // exception message when there is one. Each decode call reads its own slot of the
                // table.
                StringBuilder msg = new StringBuilder();
                msg.append(decode(-1702206090 + -(char) -27588, -1702206090 + -(char) -10784, (int) mask)).append(lic.getLicenseId()).append(decode(-1702206090 + -(char) -27589, 1702206090 + (char) -7004, (int) mask)).append(sessionId).append(decode(-1702206090 + -(char) -27586, 1702206090 + 29634, (int) mask));
                msg.append(e.getClass().getName());
                final String message = e.getMessage();
                if (flags != null) {
                    if (message != null) {
                        msg.append(decode(-1702206090 + -(char) -27587, -1702206090 + -(char) -9485, (int) mask)).append(message);
                    }
                    // Logged at info level and only in the marker branch; DISCONNECTED is returned
                    // either way.
                    LOG.info(msg.toString());
                }
                return LicenseStatus.DISCONNECTED;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Asks the server to release the ticket for label and license and returns true only when the
     * reply's response code equals a constant field. In the marker branch a null label, a null
     * license or an empty license returns false at once without a request. Any failure in the
     * request, including a slow connection token, is logged at info level with the license and
     * label and turns into false, so callers learn of failure only through the result.
     */
    @Override
    protected boolean releaseTicket(final String label, final String license) {
        try {
            final long mask = 108220102537040L;
            final long k8 = mask ^ 0xd917c782ebL;
            String[] flags = StringTable.marker();
            if (flags != null && (label == null || license == null || license.isEmpty())) {
                return false;
            }
            try {
                final String ticket = this.clientVersion();
                // Blocks up to 1000 ms for the label's connection token; a TimeoutException,
                // InterruptedException or ExecutionException from get falls into the catch below
                // and gives false.
                final String token = (String) this.service.connections().token(label).get(1000L, TimeUnit.MILLISECONDS);
                // Arguments: k8, label, license, the client version held in ticket, and the token.
                Object[] releaseArgs = ReflectionCache.args(k8, label, license, ticket, token);
                Method releaseMethod = ReflectionCache.method(-1209036166861680994L, mask);
                ReleaseTicketResponse response;
                try {
                    response = (ReleaseTicketResponse) releaseMethod.invoke(null, releaseArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] codeArgs = ReflectionCache.noArgs();
                Method codeMethod = ReflectionCache.method(-1195129530512293166L, mask);
                ResponseCode code;
                try {
                    code = (ResponseCode) codeMethod.invoke(response, codeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Compared by reference with the constant read from a static field; any other code
                // gives false.
                return code == (ResponseCode) ReflectionCache.field(-1194898597472255373L, mask).get(null);
            } catch (Throwable e) {
                // The log line joins decoded text with the license, the label and the exception
                // message; the exception is not rethrown.
                LOG.info(decode(-188478660 - -(char) -31322, 188478660 - (char) -25698, (int) mask) + license + decode(-188478660 - -(char) -31321, 188478660 - (char) -7824, (int) mask) + label + decode(-188478660 - -(char) -31319, -188478660 - -(char) -16349, (int) mask) + e.getMessage());
            }
            return false;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Asks the server whether the ticket for sessionId is still valid and returns true only for
     * the expected response code. checkSession runs first. ApiException and IOException turn into
     * false, but other failures, such as a TimeoutException after the 1000 ms wait for the session
     * token, leave the method through sneakyThrow.
     */
    public boolean checkTicket(final String sessionId) {
        try {
            final long mask = 78219958481870L;
            final long k9 = mask ^ 0x1002fe9c4f4fL;
            try {
                checkSession(sessionId);
                // Arguments: k9, sessionId, the client version and the session's connection token,
                // fetched with a 1000 ms limit before the call is made.
                Object[] checkArgs = ReflectionCache.args(k9, sessionId, clientVersion(), (String) service.connections().token(sessionId).get(1000L, TimeUnit.MILLISECONDS));
                Method checkMethod = ReflectionCache.method(-889617823970927143L, mask);
                Object response;
                try {
                    response = checkMethod.invoke(null, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] codeArgs = ReflectionCache.noArgs();
                Method codeMethod = ReflectionCache.method(-868023409480671668L, mask);
                ResponseCode code;
                try {
                    code = (ResponseCode) codeMethod.invoke(response, codeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return code == (ResponseCode) ReflectionCache.field(-867792547842367763L, mask).get(null);
            } catch (com.jetbrains.http.ApiException | IOException fe) {
                return false;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Requests a new ticket for sessionId and returns it as a LicenseInfo, or throws one of the
     * declared exceptions. In the marker branch a reply with the expected code is checked, read
     * and turned into a license through prolongOrCreate. A reply with a second code and a full set
     * of refusal fields becomes a TicketRefusedException, which the catch below turns into a
     * dialog through showRefusal before throwing again. Other replies become a TicketException
     * carrying the reply's message.
     */
    @Override
    @NotNull
    protected LicenseInfo obtain(final String sessionId, final Consumer<SessionSource> listener)
            throws TicketException, TicketRefusedException, TicketFailedException, LicenseTransportException {
        try {
            final long mask = 5632997875092L;
            final long k10 = mask ^ 0x4be10b06b57bL;
            final long k11 = mask ^ 0x1f457de9c0c5L;
            final long k12 = mask ^ 0xbbb1c331495L;
            String[] flags = StringTable.marker();

            try {
                // Runs first, so a problem with the session fails before any request is sent and
                // is mapped by the catch clauses below.
                checkSession(sessionId);
                // request gets the session id, a lambda that performs the call for one address,
                // and a lambda that decides whether a reply is acceptable; the first lambda
                // returns a pair of the reply and whether a sink was supplied.
                final com.jetbrains.F.F.PQ pair = service.connections().request(sessionId, (address, sink) -> {
                    long seed = 122057527598417L;
                    // Arguments: address, client version, product code, clientId, seed XOR a
                    // constant, false, and the sink from request.
                    Object[] callArgs = ReflectionCache.args(address, this.clientVersion(), this.productCode(), clientId, seed ^ 0x179df0e02f93L, false, sink);
                    Method call = ReflectionCache.method(2106003236834076298L, seed);
                    ObtainTicketResponse reply;
                    try {
                        reply = (ObtainTicketResponse) call.invoke(null, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // P records whether the sink was non-null; it travels with the reply and later
                    // becomes peerUsed on a refusal.
                    return new com.jetbrains.F.F.PQ<>(reply, sink != null);
                }, (attempt, error) -> {
                    try {
                        long seed = 137346200423873L;
                        // Each acceptance test builds a fresh responseChecker and applies it
                        // reflectively to the reply half of the pair and the error passed in by
                        // request; a result that is not a Boolean fails the cast.
                        BiFunction checker = responseChecker();
                        Object[] checkArgs = ReflectionCache.args((AbstractFloatingResponse) attempt.F, error);
                        Method apply = ReflectionCache.method(-3628249270396834324L, seed);
                        Object accepted;
                        try {
                            accepted = apply.invoke(checker, checkArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        return (Boolean) accepted;
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                });
                final ObtainTicketResponse response = (ObtainTicketResponse) pair.F;
                // Boolean.TRUE.equals treats a null P as false instead of failing on unboxing.
                final boolean peerUsed = Boolean.TRUE.equals(pair.P);

                Object[] codeArgs = ReflectionCache.noArgs();
                Method codeMethod = ReflectionCache.method(6750451043159437334L, mask);
                ResponseCode code;
                try {
                    code = (ResponseCode) codeMethod.invoke(response, codeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // In the marker branch a reply with this code leads to building a license; the
                // expected value is replaced below with a second constant before the refusal test.
                ResponseCode expected = (ResponseCode) ReflectionCache.field(6750536838250721463L, mask).get(null);

                if (flags != null) {
                    // The signature and content steps mirror prolong, using k10 and k11 in place
                    // of k6 and k7.
                    if (code == expected) {
                        Object[] signatureArgs = ReflectionCache.noArgs();
                        Method signatureMethod = ReflectionCache.method(6749576145470854278L, mask);
                        String signature;
                        try {
                            signature = (String) signatureMethod.invoke(response, signatureArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] contentArgs = ReflectionCache.args(k10, response);
                        Method contentMethod = ReflectionCache.method(6749679467186023506L, mask);
                        String content;
                        try {
                            content = (String) contentMethod.invoke(null, contentArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // A null signature becomes "" so the check receives a String; if the check
                        // throws, the exception reaches the catch clauses below and no license is
                        // built.
                        final String checkedSignature = signature == null ? "" : signature;
                        Object[] verifyArgs = ReflectionCache.args(content, k11, checkedSignature, new com.jetbrains.F.F.M[]{com.jetbrains.F.F.M.P_2});
                        Method verifyMethod = ReflectionCache.method(6749558157965193165L, mask);
                        try {
                            verifyMethod.invoke(null, verifyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] ticketArgs = ReflectionCache.noArgs();
                        Method ticketMethod = ReflectionCache.method(6772643037760254660L, mask);
                        String ticketId;
                        try {
                            ticketId = (String) ticketMethod.invoke(response, ticketArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] periodArgs = ReflectionCache.noArgs();
                        Method periodMethod = ReflectionCache.method(6772714840436806131L, mask);
                        long period;
                        try {
                            // The reply's period is cast to Long and unboxed into a long before
                            // prolongOrCreate receives it.
                            period = (Long) periodMethod.invoke(response, periodArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] licenseArgs = ReflectionCache.noArgs();
                        Method licenseMethod = ReflectionCache.method(6772459586913153480L, mask);
                        String licenseData;
                        try {
                            licenseData = (String) licenseMethod.invoke(response, licenseArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] propertiesArgs = ReflectionCache.noArgs();
                        Method propertiesMethod = ReflectionCache.method(6772844570222558455L, mask);
                        Map properties;
                        try {
                            properties = (Map) propertiesMethod.invoke(response, propertiesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // prolongOrCreate gets the session id, ticket id, period, license data and
                        // properties; the license is published before it is returned, so listeners
                        // see it before the caller does.
                        final LicenseInfo result = prolongOrCreate(sessionId, ticketId, period, licenseData, properties);
                        product.events().publish(result);
                        return result;
                    }
                    // Reads the code again with the same accessor and switches expected to a
                    // second constant, so the block below tests for that code instead.
                    Object[] recheckArgs = ReflectionCache.noArgs();
                    Method recheckMethod = ReflectionCache.method(6750451043159437334L, mask);
                    try {
                        code = (ResponseCode) recheckMethod.invoke(response, recheckArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    expected = (ResponseCode) ReflectionCache.field(6749100366767047985L, mask).get(null);
                }

                if (code == expected) {
                    Object[] titleArgs = ReflectionCache.noArgs();
                    Method titleMethod = ReflectionCache.method(6772880463022439728L, mask);
                    String title;
                    try {
                        title = (String) titleMethod.invoke(response, titleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] detailsArgs = ReflectionCache.noArgs();
                    Method detailsMethod = ReflectionCache.method(6772937799572738536L, mask);
                    String details;
                    try {
                        details = (String) detailsMethod.invoke(response, detailsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] linkArgs = ReflectionCache.noArgs();
                    Method linkMethod = ReflectionCache.method(6773001053070048682L, mask);
                    String link;
                    try {
                        link = (String) linkMethod.invoke(response, linkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // In the marker branch the refusal value is the link, kept only when title and
                    // details are both non-null; if any of the three is missing, no
                    // TicketRefusedException is thrown and control falls through to the
                    // TicketException below.
                    String refusal = title;
                    if (flags != null) {
                        refusal = title != null && details != null ? link : null;
                    }
                    if (refusal != null) {
                        Object[] messageArgs = ReflectionCache.noArgs();
                        Method messageMethod = ReflectionCache.method(6750551148128742718L, mask);
                        String message;
                        try {
                            message = (String) messageMethod.invoke(response, messageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Thrown inside the try, so it is caught by the TicketRefusedException
                        // clause below rather than leaving the method directly.
                        throw new TicketRefusedException(message, title, link, details, peerUsed);
                    }
                }
                // Reached when no license was returned and no refusal was thrown; the reply's
                // message becomes the failure text.
                Object[] failureArgs = ReflectionCache.noArgs();
                Method failureMethod = ReflectionCache.method(6750551148128742718L, mask);
                String failure;
                try {
                    failure = (String) failureMethod.invoke(response, failureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Caught by the TicketException clause below, which throws a new exception with
                // the same message.
                throw new TicketException(failure);
            } catch (TicketException fe) {
                // The new exception carries only the message, so its stack trace starts here and
                // no cause is attached.
                throw new TicketException(fe.getMessage());
            } catch (TicketRefusedException fw) {
                // Shows the refusal through the connections using title, details and link, passing
                // the caller's listener and AuthOptions.FLS; the outcome decides which exception
                // follows.
                final Result result = service.connections().showRefusal(sessionId, fw.getTitle(),
                    fw.getDetails(), fw.getLink(), true, null, null, listener, com.auth.session.AuthOptions.FLS);
                String failMsg;
                // When the dialog result is already done and reports a failure, that failure text
                // becomes a TicketFailedException.
                if (flags != null && result.isDone()) {
                    failMsg = result.get().getFailure();
                    if (failMsg != null) {
                        throw new TicketFailedException(failMsg);
                    }
                }
                // Otherwise non-null text from the result replaces the title in a new
                // TicketRefusedException that keeps message, link, details and peerUsed; with no
                // text the refusal ends as a TicketFailedException with the refusal's message.
                failMsg = result.getText();
                if (failMsg != null) {
                    // An exception thrown from a catch clause is not caught by its sibling
                    // clauses; it reaches the outer catch, where sneakyThrow passes it on
                    // unchanged.
                    throw new TicketRefusedException(fw.getMessage(), failMsg, fw.getLink(), fw.getDetails(), fw.isPeerUsed());
                }
                throw new TicketFailedException(fw.getMessage());
            } catch (ResponseParseException x) {
                // A response parse failure becomes TicketFailedException with the same message.
                throw new TicketFailedException(x.getMessage());
            } catch (com.jetbrains.F.F.E e) {
                // The dialog handler supplies a fallback reference that goes into the failure
                // text.
                final DialogHandler dialogs = service.dialogs();
                // Result unused; the entry is only decoded and cached.
                decode(-1999210710 - 21766, -1999210710 - 24704, (int) mask);
                // In the marker branch a missing dialog handler gives a null reference; the
                // reference call also receives whether product is a BundledProduct.
                final String reference = flags != null && dialogs == null ? null : dialogs.fallbackUrl(product, product instanceof BundledProduct);
                final String collectInfo;
                // Without a reference the failure text is one fixed decoded entry; with one, the
                // reference is formatted with k12 and wrapped between two decoded entries.
                if (reference == null) {
                    collectInfo = decode(-1999210710 - 21765, 1999210710 + 478, (int) mask);
                } else {
                    final String formatted = TextFormat.format(k12, reference + decode(-1999210710 - 21760, -1999210710 - 3260, (int) mask), decode(-1999210710 - 21759, -1999210710 - 17729, (int) mask));
                    collectInfo = decode(-1999210710 - 21762, -1999210710 - 29285, (int) mask) + formatted + decode(-1999210710 - 21761, 1999210710 + 14522, (int) mask);
                }
                throw new TicketFailedException(collectInfo);
            } catch (com.jetbrains.http.ApiException e) {
                // Transport errors keep their message when it is non-null; otherwise the
                // no-argument LicenseTransportException is thrown.
                final String message = e.getMessage();
                if (message != null) {
                    throw new LicenseTransportException(message);
                }
                throw new LicenseTransportException();
            } catch (IOException e) {
                // An unknown host gets a decoded prefix before its message; other I/O errors use
                // their message alone. The final text joins decoded text, the session id and that
                // reason, the exception class name is passed separately, and initCause keeps the
                // caught exception attached.
                final String reason = e instanceof UnknownHostException ? decode(-1999210710 - 21756, -1999210710 - 23183, (int) mask) + e.getMessage() : e.getMessage();
                throw (TicketFailedException) new TicketFailedException(
                    decode(-1999210710 - 21755, 1999210710 + 2061, (int) mask) + sessionId + decode(-1999210710 - 21758, 1999210710 + 3287, (int) mask) + reason,
                    e.getClass().getName()
                ).initCause(e);
            } catch (Throwable e) {
                // Any other throwable becomes a TicketFailedException with decoded text, the
                // session id and the exception message, plus the class name; unlike the I/O case
                // no cause is attached.
                throw new TicketFailedException(
                    decode(-1999210710 - 21757, 1999210710 + 16710, (int) mask) +
                        sessionId + decode(-1999210710 - 21769, -1999210710 - -625, (int) mask) +
                        e.getMessage(),
                    e.getClass().getName()
                );
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds the acceptance test that prolong and obtain give to request. Outside the marker
     * branch a reply passes when its first string accessor returns non-null. In the marker branch
     * a null reply, or one whose response code equals a constant field, fails at once, and the
     * first, second and third string accessors must all return non-null. Example there: a reply
     * with another code and three non-null values passes; the same reply with the second value
     * null fails.
     */
    private static <R extends AbstractFloatingResponse> BiFunction<R, Throwable, Boolean> responseChecker() {
        // A new lambda is returned on each call and keeps no state between calls.
        return (pr, error) -> {
            try {
                final long mask = 56872056050819L;
                String[] flags = StringTable.marker();
                if (flags != null) {
                    if (pr == null) {
                        return false;
                    }
                    Object[] codeArgs = ReflectionCache.noArgs();
                    Method codeMethod = ReflectionCache.method(-3118358104760485631L, mask);
                    ResponseCode code;
                    try {
                        code = (ResponseCode) codeMethod.invoke(pr, codeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A reply carrying this code is rejected before any string accessor is read.
                    if (code == (ResponseCode) ReflectionCache.field(-3118303096057628256L, mask).get(null)) {
                        return false;
                    }
                }
                Object[] firstArgs = ReflectionCache.noArgs();
                Method firstMethod = ReflectionCache.method(-3104901799157025753L, mask);
                String value;
                try {
                    value = (String) firstMethod.invoke(pr, firstArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flags == null) {
                    return value != null;
                }
                // Each accessor is read only after the previous one returned non-null, so the
                // first null ends the chain with false.
                if (value == null) {
                    return false;
                }
                Object[] secondArgs = ReflectionCache.noArgs();
                Method secondMethod = ReflectionCache.method(-3104816682896598785L, mask);
                try {
                    value = (String) secondMethod.invoke(pr, secondArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (value == null) {
                    return false;
                }
                Object[] thirdArgs = ReflectionCache.noArgs();
                Method thirdMethod = ReflectionCache.method(-3104741334830631747L, mask);
                try {
                    value = (String) thirdMethod.invoke(pr, thirdArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return value != null;
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        };
    }

    // Decodes the table entry picked by the arguments and caches the result.
    private static String decode(int index, int salt, int seed) {
        // Slot number: index XOR seed XOR 32694, cut to 16 bits; it must land in 0 to 23 or the
        // array access throws ArrayIndexOutOfBoundsException. Example: if index ^ seed ^ 32694 is
        // 0x10005, masking gives 5 and slot 5 is read.
        final int hash = (((index ^ seed ^ 32694) & 65535));
        // An empty slot returns "" and is not cached, so every later call for that slot repeats
        // this check.
        if (FloatingLicenseTicket.encodedStrings[hash] == null) return "";
        // Decodes once per slot; after that the cached string is returned directly.
        if (FloatingLicenseTicket.decodedStrings[hash] == null) {
            // toCharArray returns a new array, so the work below leaves the entry in
            // encodedStrings intact.
            final char[] encodedChars = FloatingLicenseTicket.encodedStrings[hash].toCharArray();
            final int baseIndex;
            // The low byte of the first stored character picks baseIndex through this table of 256
            // cases; element 0 is read without a length check, so each stored entry must hold at
            // least one character.
            switch (encodedChars[0] & 255) {
                case 0:
                {
                    baseIndex = 226;
                    break;
                }

                case 1:
                {
                    baseIndex = 206;
                    break;
                }

                case 2:
                {
                    baseIndex = 1;
                    break;
                }

                case 3:
                {
                    baseIndex = 34;
                    break;
                }

                case 4:
                {
                    baseIndex = 17;
                    break;
                }

                case 5:
                {
                    baseIndex = 243;
                    break;
                }

                case 6:
                {
                    baseIndex = 168;
                    break;
                }

                case 7:
                {
                    baseIndex = 135;
                    break;
                }

                case 8:
                {
                    baseIndex = 162;
                    break;
                }

                case 9:
                {
                    baseIndex = 112;
                    break;
                }

                case 10:
                {
                    baseIndex = 28;
                    break;
                }

                case 11:
                {
                    baseIndex = 10;
                    break;
                }

                case 12:
                {
                    baseIndex = 136;
                    break;
                }

                case 13:
                {
                    baseIndex = 224;
                    break;
                }

                case 14:
                {
                    baseIndex = 115;
                    break;
                }

                case 15:
                {
                    baseIndex = 188;
                    break;
                }

                case 16:
                {
                    baseIndex = 73;
                    break;
                }

                case 17:
                {
                    baseIndex = 25;
                    break;
                }

                case 18:
                {
                    baseIndex = 101;
                    break;
                }

                case 19:
                {
                    baseIndex = 229;
                    break;
                }

                case 20:
                {
                    baseIndex = 48;
                    break;
                }

                case 21:
                {
                    baseIndex = 209;
                    break;
                }

                case 22:
                {
                    baseIndex = 178;
                    break;
                }

                case 23:
                {
                    baseIndex = 239;
                    break;
                }

                case 24:
                {
                    baseIndex = 140;
                    break;
                }

                case 25:
                {
                    baseIndex = 212;
                    break;
                }

                case 26:
                {
                    baseIndex = 64;
                    break;
                }

                case 27:
                {
                    baseIndex = 170;
                    break;
                }

                case 28:
                {
                    baseIndex = 23;
                    break;
                }

                case 29:
                {
                    baseIndex = 139;
                    break;
                }

                case 30:
                {
                    baseIndex = 221;
                    break;
                }

                case 31:
                {
                    baseIndex = 40;
                    break;
                }

                case 32:
                {
                    baseIndex = 198;
                    break;
                }

                case 33:
                {
                    baseIndex = 181;
                    break;
                }

                case 34:
                {
                    baseIndex = 113;
                    break;
                }

                case 35:
                {
                    baseIndex = 111;
                    break;
                }

                case 36:
                {
                    baseIndex = 237;
                    break;
                }

                case 37:
                {
                    baseIndex = 102;
                    break;
                }

                case 38:
                {
                    baseIndex = 27;
                    break;
                }

                case 39:
                {
                    baseIndex = 100;
                    break;
                }

                case 40:
                {
                    baseIndex = 252;
                    break;
                }

                case 41:
                {
                    baseIndex = 182;
                    break;
                }

                case 42:
                {
                    baseIndex = 163;
                    break;
                }

                case 43:
                {
                    baseIndex = 249;
                    break;
                }

                case 44:
                {
                    baseIndex = 69;
                    break;
                }

                case 45:
                {
                    baseIndex = 44;
                    break;
                }

                case 46:
                {
                    baseIndex = 7;
                    break;
                }

                case 47:
                {
                    baseIndex = 219;
                    break;
                }

                case 48:
                {
                    baseIndex = 148;
                    break;
                }

                case 49:
                {
                    baseIndex = 253;
                    break;
                }

                case 50:
                {
                    baseIndex = 104;
                    break;
                }

                case 51:
                {
                    baseIndex = 0;
                    break;
                }

                case 52:
                {
                    baseIndex = 154;
                    break;
                }

                case 53:
                {
                    baseIndex = 134;
                    break;
                }

                case 54:
                {
                    baseIndex = 167;
                    break;
                }

                case 55:
                {
                    baseIndex = 5;
                    break;
                }

                case 56:
                {
                    baseIndex = 236;
                    break;
                }

                case 57:
                {
                    baseIndex = 146;
                    break;
                }

                case 58:
                {
                    baseIndex = 255;
                    break;
                }

                case 59:
                {
                    baseIndex = 145;
                    break;
                }

                case 60:
                {
                    baseIndex = 144;
                    break;
                }

                case 61:
                {
                    baseIndex = 20;
                    break;
                }

                case 62:
                {
                    baseIndex = 215;
                    break;
                }

                case 63:
                {
                    baseIndex = 218;
                    break;
                }

                case 64:
                {
                    baseIndex = 254;
                    break;
                }

                case 65:
                {
                    baseIndex = 151;
                    break;
                }

                case 66:
                {
                    baseIndex = 205;
                    break;
                }

                case 67:
                {
                    baseIndex = 123;
                    break;
                }

                case 68:
                {
                    baseIndex = 141;
                    break;
                }

                case 69:
                {
                    baseIndex = 24;
                    break;
                }

                case 70:
                {
                    baseIndex = 43;
                    break;
                }

                case 71:
                {
                    baseIndex = 14;
                    break;
                }

                case 72:
                {
                    baseIndex = 47;
                    break;
                }

                case 73:
                {
                    baseIndex = 132;
                    break;
                }

                case 74:
                {
                    baseIndex = 156;
                    break;
                }

                case 75:
                {
                    baseIndex = 245;
                    break;
                }

                case 76:
                {
                    baseIndex = 189;
                    break;
                }

                case 77:
                {
                    baseIndex = 164;
                    break;
                }

                case 78:
                {
                    baseIndex = 31;
                    break;
                }

                case 79:
                {
                    baseIndex = 103;
                    break;
                }

                case 80:
                {
                    baseIndex = 121;
                    break;
                }

                case 81:
                {
                    baseIndex = 52;
                    break;
                }

                case 82:
                {
                    baseIndex = 155;
                    break;
                }

                case 83:
                {
                    baseIndex = 244;
                    break;
                }

                case 84:
                {
                    baseIndex = 195;
                    break;
                }

                case 85:
                {
                    baseIndex = 225;
                    break;
                }

                case 86:
                {
                    baseIndex = 53;
                    break;
                }

                case 87:
                {
                    baseIndex = 211;
                    break;
                }

                case 88:
                {
                    baseIndex = 194;
                    break;
                }

                case 89:
                {
                    baseIndex = 125;
                    break;
                }

                case 90:
                {
                    baseIndex = 216;
                    break;
                }

                case 91:
                {
                    baseIndex = 126;
                    break;
                }

                case 92:
                {
                    baseIndex = 180;
                    break;
                }

                case 93:
                {
                    baseIndex = 232;
                    break;
                }

                case 94:
                {
                    baseIndex = 110;
                    break;
                }

                case 95:
                {
                    baseIndex = 81;
                    break;
                }

                case 96:
                {
                    baseIndex = 84;
                    break;
                }

                case 97:
                {
                    baseIndex = 191;
                    break;
                }

                case 98:
                {
                    baseIndex = 90;
                    break;
                }

                case 99:
                {
                    baseIndex = 32;
                    break;
                }

                case 100:
                {
                    baseIndex = 109;
                    break;
                }

                case 101:
                {
                    baseIndex = 86;
                    break;
                }

                case 102:
                {
                    baseIndex = 228;
                    break;
                }

                case 103:
                {
                    baseIndex = 248;
                    break;
                }

                case 104:
                {
                    baseIndex = 127;
                    break;
                }

                case 105:
                {
                    baseIndex = 33;
                    break;
                }

                case 106:
                {
                    baseIndex = 57;
                    break;
                }

                case 107:
                {
                    baseIndex = 166;
                    break;
                }

                case 108:
                {
                    baseIndex = 89;
                    break;
                }

                case 109:
                {
                    baseIndex = 130;
                    break;
                }

                case 110:
                {
                    baseIndex = 12;
                    break;
                }

                case 111:
                {
                    baseIndex = 30;
                    break;
                }

                case 112:
                {
                    baseIndex = 152;
                    break;
                }

                case 113:
                {
                    baseIndex = 65;
                    break;
                }

                case 114:
                {
                    baseIndex = 124;
                    break;
                }

                case 115:
                {
                    baseIndex = 106;
                    break;
                }

                case 116:
                {
                    baseIndex = 153;
                    break;
                }

                case 117:
                {
                    baseIndex = 160;
                    break;
                }

                case 118:
                {
                    baseIndex = 138;
                    break;
                }

                case 119:
                {
                    baseIndex = 240;
                    break;
                }

                case 120:
                {
                    baseIndex = 77;
                    break;
                }

                case 121:
                {
                    baseIndex = 13;
                    break;
                }

                case 122:
                {
                    baseIndex = 173;
                    break;
                }

                case 123:
                {
                    baseIndex = 174;
                    break;
                }

                case 124:
                {
                    baseIndex = 71;
                    break;
                }

                case 125:
                {
                    baseIndex = 105;
                    break;
                }

                case 126:
                {
                    baseIndex = 85;
                    break;
                }

                case 127:
                {
                    baseIndex = 179;
                    break;
                }

                case 128:
                {
                    baseIndex = 56;
                    break;
                }

                case 129:
                {
                    baseIndex = 235;
                    break;
                }

                case 130:
                {
                    baseIndex = 68;
                    break;
                }

                case 131:
                {
                    baseIndex = 93;
                    break;
                }

                case 132:
                {
                    baseIndex = 149;
                    break;
                }

                case 133:
                {
                    baseIndex = 184;
                    break;
                }

                case 134:
                {
                    baseIndex = 122;
                    break;
                }

                case 135:
                {
                    baseIndex = 80;
                    break;
                }

                case 136:
                {
                    baseIndex = 41;
                    break;
                }

                case 137:
                {
                    baseIndex = 9;
                    break;
                }

                case 138:
                {
                    baseIndex = 131;
                    break;
                }

                case 139:
                {
                    baseIndex = 147;
                    break;
                }

                case 140:
                {
                    baseIndex = 46;
                    break;
                }

                case 141:
                {
                    baseIndex = 161;
                    break;
                }

                case 142:
                {
                    baseIndex = 79;
                    break;
                }

                case 143:
                {
                    baseIndex = 187;
                    break;
                }

                case 144:
                {
                    baseIndex = 95;
                    break;
                }

                case 145:
                {
                    baseIndex = 204;
                    break;
                }

                case 146:
                {
                    baseIndex = 59;
                    break;
                }

                case 147:
                {
                    baseIndex = 176;
                    break;
                }

                case 148:
                {
                    baseIndex = 87;
                    break;
                }

                case 149:
                {
                    baseIndex = 19;
                    break;
                }

                case 150:
                {
                    baseIndex = 142;
                    break;
                }

                case 151:
                {
                    baseIndex = 192;
                    break;
                }

                case 152:
                {
                    baseIndex = 107;
                    break;
                }

                case 153:
                {
                    baseIndex = 96;
                    break;
                }

                case 154:
                {
                    baseIndex = 199;
                    break;
                }

                case 155:
                {
                    baseIndex = 120;
                    break;
                }

                case 156:
                {
                    baseIndex = 169;
                    break;
                }

                case 157:
                {
                    baseIndex = 242;
                    break;
                }

                case 158:
                {
                    baseIndex = 88;
                    break;
                }

                case 159:
                {
                    baseIndex = 67;
                    break;
                }

                case 160:
                {
                    baseIndex = 15;
                    break;
                }

                case 161:
                {
                    baseIndex = 233;
                    break;
                }

                case 162:
                {
                    baseIndex = 35;
                    break;
                }

                case 163:
                {
                    baseIndex = 129;
                    break;
                }

                case 164:
                {
                    baseIndex = 185;
                    break;
                }

                case 165:
                {
                    baseIndex = 143;
                    break;
                }

                case 166:
                {
                    baseIndex = 50;
                    break;
                }

                case 167:
                {
                    baseIndex = 150;
                    break;
                }

                case 168:
                {
                    baseIndex = 222;
                    break;
                }

                case 169:
                {
                    baseIndex = 172;
                    break;
                }

                case 170:
                {
                    baseIndex = 54;
                    break;
                }

                case 171:
                {
                    baseIndex = 201;
                    break;
                }

                case 172:
                {
                    baseIndex = 94;
                    break;
                }

                case 173:
                {
                    baseIndex = 62;
                    break;
                }

                case 174:
                {
                    baseIndex = 186;
                    break;
                }

                case 175:
                {
                    baseIndex = 202;
                    break;
                }

                case 176:
                {
                    baseIndex = 42;
                    break;
                }

                case 177:
                {
                    baseIndex = 99;
                    break;
                }

                case 178:
                {
                    baseIndex = 22;
                    break;
                }

                case 179:
                {
                    baseIndex = 157;
                    break;
                }

                case 180:
                {
                    baseIndex = 51;
                    break;
                }

                case 181:
                {
                    baseIndex = 82;
                    break;
                }

                case 182:
                {
                    baseIndex = 11;
                    break;
                }

                case 183:
                {
                    baseIndex = 45;
                    break;
                }

                case 184:
                {
                    baseIndex = 128;
                    break;
                }

                case 185:
                {
                    baseIndex = 119;
                    break;
                }

                case 186:
                {
                    baseIndex = 72;
                    break;
                }

                case 187:
                {
                    baseIndex = 108;
                    break;
                }

                case 188:
                {
                    baseIndex = 227;
                    break;
                }

                case 189:
                {
                    baseIndex = 39;
                    break;
                }

                case 190:
                {
                    baseIndex = 213;
                    break;
                }

                case 191:
                {
                    baseIndex = 241;
                    break;
                }

                case 192:
                {
                    baseIndex = 21;
                    break;
                }

                case 193:
                {
                    baseIndex = 238;
                    break;
                }

                case 194:
                {
                    baseIndex = 177;
                    break;
                }

                case 195:
                {
                    baseIndex = 165;
                    break;
                }

                case 196:
                {
                    baseIndex = 230;
                    break;
                }

                case 197:
                {
                    baseIndex = 116;
                    break;
                }

                case 198:
                {
                    baseIndex = 118;
                    break;
                }

                case 199:
                {
                    baseIndex = 223;
                    break;
                }

                case 200:
                {
                    baseIndex = 78;
                    break;
                }

                case 201:
                {
                    baseIndex = 4;
                    break;
                }

                case 202:
                {
                    baseIndex = 63;
                    break;
                }

                case 203:
                {
                    baseIndex = 207;
                    break;
                }

                case 204:
                {
                    baseIndex = 6;
                    break;
                }

                case 205:
                {
                    baseIndex = 196;
                    break;
                }

                case 206:
                {
                    baseIndex = 3;
                    break;
                }

                case 207:
                {
                    baseIndex = 117;
                    break;
                }

                case 208:
                {
                    baseIndex = 183;
                    break;
                }

                case 209:
                {
                    baseIndex = 208;
                    break;
                }

                case 210:
                {
                    baseIndex = 200;
                    break;
                }

                case 211:
                {
                    baseIndex = 49;
                    break;
                }

                case 212:
                {
                    baseIndex = 36;
                    break;
                }

                case 213:
                {
                    baseIndex = 231;
                    break;
                }

                case 214:
                {
                    baseIndex = 214;
                    break;
                }

                case 215:
                {
                    baseIndex = 61;
                    break;
                }

                case 216:
                {
                    baseIndex = 159;
                    break;
                }

                case 217:
                {
                    baseIndex = 18;
                    break;
                }

                case 218:
                {
                    baseIndex = 83;
                    break;
                }

                case 219:
                {
                    baseIndex = 37;
                    break;
                }

                case 220:
                {
                    baseIndex = 193;
                    break;
                }

                case 221:
                {
                    baseIndex = 220;
                    break;
                }

                case 222:
                {
                    baseIndex = 75;
                    break;
                }

                case 223:
                {
                    baseIndex = 70;
                    break;
                }

                case 224:
                {
                    baseIndex = 250;
                    break;
                }

                case 225:
                {
                    baseIndex = 38;
                    break;
                }

                case 226:
                {
                    baseIndex = 114;
                    break;
                }

                case 227:
                {
                    baseIndex = 16;
                    break;
                }

                case 228:
                {
                    baseIndex = 60;
                    break;
                }

                case 229:
                {
                    baseIndex = 246;
                    break;
                }

                case 230:
                {
                    baseIndex = 98;
                    break;
                }

                case 231:
                {
                    baseIndex = 158;
                    break;
                }

                case 232:
                {
                    baseIndex = 190;
                    break;
                }

                case 233:
                {
                    baseIndex = 217;
                    break;
                }

                case 234:
                {
                    baseIndex = 175;
                    break;
                }

                case 235:
                {
                    baseIndex = 133;
                    break;
                }

                case 236:
                {
                    baseIndex = 55;
                    break;
                }

                case 237:
                {
                    baseIndex = 197;
                    break;
                }

                case 238:
                {
                    baseIndex = 66;
                    break;
                }

                case 239:
                {
                    baseIndex = 137;
                    break;
                }

                case 240:
                {
                    baseIndex = 91;
                    break;
                }

                case 241:
                {
                    baseIndex = 76;
                    break;
                }

                case 242:
                {
                    baseIndex = 97;
                    break;
                }

                case 243:
                {
                    baseIndex = 74;
                    break;
                }

                case 244:
                {
                    baseIndex = 251;
                    break;
                }

                case 245:
                {
                    baseIndex = 29;
                    break;
                }

                case 246:
                {
                    baseIndex = 247;
                    break;
                }

                case 247:
                {
                    baseIndex = 171;
                    break;
                }

                case 248:
                {
                    baseIndex = 58;
                    break;
                }

                case 249:
                {
                    baseIndex = 234;
                    break;
                }

                case 250:
                {
                    baseIndex = 203;
                    break;
                }

                case 251:
                {
                    baseIndex = 26;
                    break;
                }

                case 252:
                {
                    baseIndex = 92;
                    break;
                }

                case 253:
                {
                    baseIndex = 8;
                    break;
                }

                case 254:
                {
                    baseIndex = 2;
                    break;
                }

                // Only the value 255 reaches default, because & 255 limits the switch value to 0
                // to 255 and cases 0 to 254 are listed.
                default:
                {
                    baseIndex = 210;
                    break;
                }
            }

            // salt ^ seed supplies two starting keys: its low byte and its second byte, each
            // reduced by baseIndex and wrapped into 0 to 255. Example: part0 0x1234 with baseIndex
            // 0x40 gives start0 = 0x34 - 0x40 = -12, wrapped to 244, and start1 = 0x12 - 0x40 =
            // -46, wrapped to 210.
            final int part0 = (salt ^ seed);
            int start0 = (part0 & 255) - baseIndex;
            if (start0 < 0) {
                start0 += 256;
            }
            // Masking to 16 bits before the shift keeps the higher bits of part0 out of start1.
            int start1 = ((part0 & 65535) >>> 8) - baseIndex;
            if (start1 < 0) {
                start1 += 256;
            }

            // Even positions use start0 and odd positions start1, so the two keys run
            // independently over alternating characters.
            for (int i = 0; i < encodedChars.length; ++i) {
                switch (i % 2) {
                    case 0:
                     {
                         encodedChars[i] = (char) (encodedChars[i] ^ start0);
                         // After each character the key rotates right by three bits within a byte
                         // and is XORed with the decoded character, so each output depends on all
                         // earlier outputs of the same parity. Example: 36 (00100100) rotates to
                         // 132 (10000100) before the XOR.
                         start0 = ((start0 >>> 3 | start0 << 5) ^ encodedChars[i]) & 255;
                         break;
                     }

                    default:
                     {
                         encodedChars[i] = (char) (encodedChars[i] ^ start1);
                         start1 = ((start1 >>> 3 | start1 << 5) ^ encodedChars[i]) & 255;
                         break;
                     }
                }
            }

            // Interned and cached, so later calls for this slot return the same instance.
            FloatingLicenseTicket.decodedStrings[hash] = new String(encodedChars).intern();
        }
        return FloatingLicenseTicket.decodedStrings[hash];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is, checked or
        // not; the RuntimeException return type lets callers write throw sneakyThrow(e) so the
        // compiler treats that path as ended.
        throw (T) thrown;
    }
}
