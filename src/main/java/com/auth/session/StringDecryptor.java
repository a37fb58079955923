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
        // tasks: com.auth.session.LicensingFeedbackTask
        TABLE.put(6081130433184105027L, "java.util.Collections#unmodifiableCollection(java.util.Collection)");
        TABLE.put(5599573892704336742L, "java.util.Collection#iterator()");
        TABLE.put(5596777830663303887L, "java.util.Iterator#hasNext()");
        TABLE.put(5599184464960656636L, "java.util.Iterator#next()");
        TABLE.put(5604213564391735658L, "java.util.Collection#add(java.lang.Object)");
        TABLE.put(5604276317293174081L, "java.util.Collections#emptyList()");
        TABLE.put(5604394333703315852L, "java.util.Collection#isEmpty()");
        TABLE.put(-989250682787788073L, "com.intellij.openapi.application.Application#invokeLater(java.lang.Runnable,com.intellij.openapi.application.ModalityState)");
        TABLE.put(-4488414213729159322L, "java.util.Collection#iterator()");
        TABLE.put(-4491247659207803185L, "java.util.Iterator#hasNext()");
        TABLE.put(-4488943829261018884L, "java.util.Iterator#next()");
        TABLE.put(3503851577901585446L, "java.util.concurrent.Future#get(long,java.util.concurrent.TimeUnit)");
        TABLE.put(7969724103334477730L, "java.util.function.BiConsumer#accept(java.lang.Object,java.lang.Object)");
        TABLE.put(3504714625868810289L, "com.intellij.openapi.application.Application#invokeLater(java.lang.Runnable,com.intellij.openapi.application.ModalityState)");
        TABLE.put(2496602338016539010L, "java.util.concurrent.Future#isDone()");
        TABLE.put(2496149976599421883L, "java.util.concurrent.Future#isCancelled()");
        TABLE.put(1151275352569212159L, "java.util.concurrent.Future#get()");
        TABLE.put(-7191896430898950903L, "java.util.function.BiConsumer#accept(java.lang.Object,java.lang.Object)");
        TABLE.put(1151082430345443179L, "com.intellij.openapi.application.Application#invokeLater(java.lang.Runnable,com.intellij.openapi.application.ModalityState)");
        TABLE.put(-8107551524515085360L, "java.util.Collection#add(java.lang.Object)");
        TABLE.put(-8115332838888557980L, "java.util.Collection#addAll(java.util.Collection)");
        TABLE.put(-8139170603047899647L, "java.util.Collection#iterator()");
        TABLE.put(-8137540962339295115L, "java.util.Iterator#hasNext()");
        TABLE.put(-8138472052635380154L, "java.util.Iterator#next()");
        TABLE.put(-8138087424194135588L, "java.util.Collection#iterator()");
        // tasks: com.melrarel.consent.EndUserAgreementUpdater
        TABLE.put(-3657408168377571466L, "com.jetbrains.ls.responses.AbstractResponse#getResponseCode()");
        TABLE.put(-3657246932823089850L, "com.jetbrains.ls.responses.ObtainAgreementResponse#getContent()");
        TABLE.put(-3657294832969129390L, "com.jetbrains.ls.responses.AbstractResponse#getMessage()");
        // com.jetbrains.escape.HubHttpClient
        TABLE.put(2088030203860855228L, "java.security.KeyStore#getDefaultType()");
        TABLE.put(2088088950630953088L, "java.security.KeyStore#getInstance(java.lang.String)");
        TABLE.put(2088145506659947518L, "java.security.KeyStore#load(java.io.InputStream,char[])");
        TABLE.put(8352712186232918443L, "com.jetbrains.ls.responses.HubAuthTokenResponse#error(int,java.lang.String)");
        TABLE.put(-5157689744916547734L, "com.jetbrains.ls.responses.ObtainUserIdResponse#error(java.lang.String)");
        TABLE.put(-4545827629904237613L, "com.jetbrains.ls.requests.AbstractRequest#setRevision(int)");
        TABLE.put(-4546348667476048573L, "com.jetbrains.ls.requests.AbstractRequest#getMethod()");
        TABLE.put(-4546244149857741435L, "com.jetbrains.ls.requests.AbstractRequest#getAuthToken()");
        TABLE.put(-4546188710662231287L, "com.jetbrains.ls.responses.AbstractResponse#setTypeRaw(java.lang.String)");
        TABLE.put(-4546140385075669547L, "com.jetbrains.ls.responses.AbstractResponse#getRevision()");
        TABLE.put(-4605156925008956147L, "com.jetbrains.ls.requests.AbstractRequest#getRevision()");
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
        // com.F.k.S.license.ErrorDialogHandler (notify)
        TABLE.put(8464158492244558843L, "java.util.Collections#singletonList(java.lang.Object)");
        TABLE.put(8459195420907796937L, "java.util.List#add(java.lang.Object)");
        TABLE.put(8463694452142501903L, "java.util.Date#after(java.util.Date)");
        TABLE.put(8459575798654136140L, "java.util.Collections#unmodifiableList(java.util.List)");
        // com.auth.profile.ErrorReporter (notify)
        TABLE.put(8858495394937813927L, "java.util.List#add(java.lang.Object)");
        TABLE.put(8829258673479953373L, "java.util.Date#after(java.util.Date)");
        TABLE.put(8862033469761576816L, "java.util.Collections#unmodifiableList(java.util.List)");
        TABLE.put(8833448497836064309L, "java.util.Collections#singletonList(java.lang.Object)");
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
        // key: LicenseChecker2#validate(Object) and its helpers
        TABLE.put(8946090811230860593L, "com.jetbrains.F.F.FZ#unwrap(com.jetbrains.F.F.FZ)");
        TABLE.put(8954019484992005833L, "java.lang.reflect.Proxy#newProxyInstance(java.lang.ClassLoader,java.lang.Class[],java.lang.reflect.InvocationHandler)");
        TABLE.put(8957824374735255851L, "java.util.function.Function#apply(java.lang.Object)");
        TABLE.put(8946007461913250069L, "java.lang.reflect.Array#get(java.lang.Object,int)");
        TABLE.put(8946255891100735023L, "com.P.F.P.license.PayloadDecoder#decode(byte[])");
        TABLE.put(8946185743954667193L, "java.util.Collections#emptySet()");
        TABLE.put(8946334264346355960L, "com.jetbrains.certificate.escape.SignatureUtil#findAlgorithm(long,java.lang.String)");
        TABLE.put(8946294757604382516L, "java.security.cert.Certificate#getPublicKey()");
        TABLE.put(8944257030836641278L, "java.security.interfaces.RSAKey#getModulus()");
        TABLE.put(8944184212498225740L, "java.security.interfaces.RSAPublicKey#getPublicExponent()");
        TABLE.put(8944360566112720265L, "com.jetbrains.certificate.escape.SignatureUtil#verify(com.jetbrains.certificate.escape.ValuePair,com.jetbrains.certificate.escape.crypto.signers.params.rsa.RsaKeyParams,long,byte[],byte[])");
        TABLE.put(8944318272010467253L, "java.security.Signature#getInstance(java.lang.String)");
        TABLE.put(8944555597893057951L, "java.security.Signature#initVerify(java.security.cert.Certificate)");
        TABLE.put(8944445420457359551L, "java.security.Signature#update(byte[])");
        TABLE.put(8944656304388960572L, "java.security.Signature#verify(byte[])");
        TABLE.put(8960706935844828942L, "java.util.function.Predicate#test(java.lang.Object)");
        TABLE.put(-3142975361137615051L, "java.util.function.Predicate#test(java.lang.Object)");
        TABLE.put(-3419177686881473461L, "com.P.F.P.license.DateFormatter#format()");
        TABLE.put(-1892539052811225929L, "java.util.Calendar#setTime(java.util.Date)");
        TABLE.put(-1892626587462744414L, "java.util.Calendar#add(int,int)");
        TABLE.put(-1891217364184741589L, "java.util.Calendar#getTime()");
        TABLE.put(1980319223720203759L, "java.util.Date#toInstant()");
        TABLE.put(-877816248175990437L, "java.lang.reflect.Proxy#newProxyInstance(java.lang.ClassLoader,java.lang.Class[],java.lang.reflect.InvocationHandler)");
        TABLE.put(-5578007361581783202L, "java.lang.reflect.Method#invoke(java.lang.Object,java.lang.Object[])");
        // key: LicenseRecord#LicenseRecord(String,String,Date,Date)
        TABLE.put(-7658312473178470786L, "java.util.Base64#getDecoder()");
        TABLE.put(-7651994966202447932L, "java.util.Base64$Decoder#decode(byte[])");
        TABLE.put(-7658137750066574500L, "com.P.F.P.license.LicensePayload#verify(long,com.P.F.P.license.LicensePayload,byte[])");
        // key: CertificateValidator#verify(Object) and its helpers
        TABLE.put(7230091810295720221L, "com.jetbrains.F.F.FZ#unwrap(com.jetbrains.F.F.FZ)");
        TABLE.put(7231083796637686992L, "java.lang.reflect.Proxy#newProxyInstance(java.lang.ClassLoader,java.lang.Class[],java.lang.reflect.InvocationHandler)");
        TABLE.put(7230591849936296925L, "java.util.function.Function#apply(java.lang.Object)");
        TABLE.put(7230170289038291288L, "java.lang.reflect.Array#get(java.lang.Object,int)");
        TABLE.put(7230228394575282775L, "com.P.F.P.license.PayloadDecoder#decode(byte[])");
        TABLE.put(7230268986707144436L, "java.util.Collections#emptySet()");
        TABLE.put(7230350456662574986L, "com.jetbrains.http.EndpointType#lookup(long,java.lang.String)");
        TABLE.put(7230428911810970019L, "java.security.cert.Certificate#getPublicKey()");
        TABLE.put(7230519786306577797L, "java.security.interfaces.RSAKey#getModulus()");
        TABLE.put(7229453422392338718L, "java.security.interfaces.RSAPublicKey#getPublicExponent()");
        TABLE.put(7229529445478313873L, "com.jetbrains.http.EndpointType#verify(char,com.jetbrains.http.CertBundle,com.jetbrains.http.crypto.rsa.key.spec.RsaPublicParams,byte[],byte[],short,int)");
        TABLE.put(7229574868782375512L, "java.security.Signature#getInstance(java.lang.String)");
        TABLE.put(7229676423820384963L, "java.security.Signature#initVerify(java.security.cert.Certificate)");
        TABLE.put(7229699207750653969L, "java.security.Signature#update(byte[])");
        TABLE.put(7229813035830184404L, "java.security.Signature#verify(byte[])");
        TABLE.put(7230022660321089527L, "java.util.function.Predicate#test(java.lang.Object)");
        TABLE.put(2882377769914522529L, "java.util.function.Predicate#test(java.lang.Object)");
        TABLE.put(-8577693473925811689L, "com.P.F.P.license.DateFormatter#format()");
        TABLE.put(1340601912001822166L, "java.lang.reflect.Method#invoke(java.lang.Object,java.lang.Object[])");
        TABLE.put(-61409349694158932L, "java.lang.reflect.Proxy#newProxyInstance(java.lang.ClassLoader,java.lang.Class[],java.lang.reflect.InvocationHandler)");
        TABLE.put(8517077180021763656L, "java.util.Calendar#setTime(java.util.Date)");
        TABLE.put(8517819201052960862L, "java.util.Calendar#add(int,int)");
        TABLE.put(8517730734282981362L, "java.util.Calendar#getTime()");
        TABLE.put(2409624885710233385L, "java.util.Date#toInstant()");
        // key: CertChainValidator (verifyChain, loadRootCertificate, createPrimalityCheck, modPow)
        TABLE.put(-1720278283080738708L, "java.security.cert.CertificateFactory#getInstance(java.lang.String)");
        TABLE.put(-1586057389321659983L, "java.security.cert.CertificateFactory#getInstance(java.lang.String)");
        TABLE.put(-1720309672506730706L, "java.security.cert.CertificateFactory#generateCertificate(java.io.InputStream)");
        TABLE.put(-1586021030735948045L, "java.security.cert.CertificateFactory#generateCertificate(java.io.InputStream)");
        TABLE.put(-1585963050965403765L, "java.security.cert.CertificateFactory#generateCRLs(java.io.InputStream)");
        TABLE.put(-1585834992793924317L, "java.security.cert.X509CertSelector#setCertificate(java.security.cert.X509Certificate)");
        TABLE.put(-1586351402107769543L, "java.security.cert.PKIXParameters#setRevocationEnabled(boolean)");
        TABLE.put(-1586264506501748380L, "java.security.cert.X509Certificate#getNotBefore()");
        TABLE.put(-1586236420530499257L, "java.security.cert.PKIXParameters#setDate(java.util.Date)");
        TABLE.put(-1586144679442152594L, "java.security.cert.CertStore#getInstance(java.lang.String,java.security.cert.CertStoreParameters)");
        TABLE.put(-1585498689063387320L, "java.security.cert.PKIXParameters#addCertStore(java.security.cert.CertStore)");
        TABLE.put(-1585410589589634411L, "java.security.cert.CertPathBuilder#getInstance(java.lang.String)");
        TABLE.put(-1585366948006738356L, "java.security.cert.CertPathBuilder#build(java.security.cert.CertPathParameters)");
        TABLE.put(-1585268824868090931L, "java.security.cert.CertPathBuilderResult#getCertPath()");
        TABLE.put(-1585803953972414971L, "java.security.cert.CertPathValidator#getInstance(java.lang.String)");
        TABLE.put(-1585691078806981135L, "java.security.cert.CertPathValidator#validate(java.security.cert.CertPath,java.security.cert.CertPathParameters)");
        TABLE.put(-1585620792687865532L, "java.security.cert.CertPath#getCertificates()");
        TABLE.put(-1585610863331132974L, "java.security.cert.X509Certificate#getSigAlgName()");
        TABLE.put(-1587194084603807082L, "java.security.cert.X509Certificate#getTBSCertificate()");
        TABLE.put(-1587107883951411429L, "java.security.cert.X509Certificate#getSignature()");
        TABLE.put(-1587064936574165340L, "java.security.Signature#initVerify(java.security.PublicKey)");
        TABLE.put(-1587019243299296213L, "java.security.cert.CRL#isRevoked(java.security.cert.Certificate)");
        TABLE.put(-8643419228179053785L, "java.math.BigInteger#bitLength()");
        TABLE.put(-8643487323038901015L, "java.math.BigInteger#add(java.math.BigInteger)");
        TABLE.put(-8642809627542864786L, "java.math.BigInteger#mod(java.math.BigInteger)");
        TABLE.put(-8642924910244181842L, "java.math.BigInteger#equals(java.lang.Object)");
        TABLE.put(-8643298021509958157L, "java.math.BigInteger#modPow(java.math.BigInteger,java.math.BigInteger)");
        TABLE.put(-1838794667437538767L, "java.math.BigInteger#ONE");
        TABLE.put(-1838609634679884963L, "java.math.BigInteger#ZERO");
        TABLE.put(-1838868159281355045L, "java.math.BigInteger#equals(java.lang.Object)");
        TABLE.put(-1838668354584554981L, "java.math.BigInteger#mod(java.math.BigInteger)");
        TABLE.put(-1839586393469909738L, "java.math.BigInteger#compareTo(java.math.BigInteger)");
        TABLE.put(-1839674649998413741L, "java.math.BigInteger#testBit(int)");
        TABLE.put(-1839449037723223244L, "java.math.BigInteger#multiply(java.math.BigInteger)");
        TABLE.put(-1839553968094855484L, "java.math.BigInteger#shiftRight(int)");
        // key: CertificateChainValidator (validateChain, parseCertificate, createPrimalityTest, modularPow)
        TABLE.put(-5330940836045850771L, "java.security.cert.CertificateFactory#getInstance(java.lang.String)");
        TABLE.put(-5491684900312976736L, "java.security.cert.CertificateFactory#getInstance(java.lang.String)");
        TABLE.put(-5330912949404011667L, "java.security.cert.CertificateFactory#generateCertificate(java.io.InputStream)");
        TABLE.put(-5491604512985221472L, "java.security.cert.CertificateFactory#generateCertificate(java.io.InputStream)");
        TABLE.put(-5490444984370650356L, "java.security.cert.CertificateFactory#generateCRLs(java.io.InputStream)");
        TABLE.put(-5490362841714907720L, "java.security.cert.X509CertSelector#setCertificate(java.security.cert.X509Certificate)");
        TABLE.put(-5490249054836153708L, "java.security.cert.PKIXParameters#setRevocationEnabled(boolean)");
        TABLE.put(-5490222854662922239L, "java.security.cert.X509Certificate#getNotBefore()");
        TABLE.put(-5490136967909307215L, "java.security.cert.PKIXParameters#setDate(java.util.Date)");
        TABLE.put(-5490042192571996387L, "java.security.cert.CertStore#getInstance(java.lang.String,java.security.cert.CertStoreParameters)");
        TABLE.put(-5489981374601537398L, "java.security.cert.PKIXParameters#addCertStore(java.security.cert.CertStore)");
        TABLE.put(-5489950953906981661L, "java.security.cert.CertPathBuilder#getInstance(java.lang.String)");
        TABLE.put(-5490986725055527977L, "java.security.cert.CertPathBuilder#build(java.security.cert.CertPathParameters)");
        TABLE.put(-5490930462030650272L, "java.security.cert.CertPathBuilderResult#getCertPath()");
        TABLE.put(-5490848596794618382L, "java.security.cert.CertPathValidator#getInstance(java.lang.String)");
        TABLE.put(-5490778189443723714L, "java.security.cert.CertPathValidator#validate(java.security.cert.CertPath,java.security.cert.CertPathParameters)");
        TABLE.put(-5490718355105535146L, "java.security.cert.CertPath#getCertificates()");
        TABLE.put(-5490605752239644196L, "java.security.cert.X509Certificate#getSigAlgName()");
        TABLE.put(-5490580043133810864L, "java.security.cert.X509Certificate#getTBSCertificate()");
        TABLE.put(-5490471253223466463L, "java.security.cert.X509Certificate#getSignature()");
        TABLE.put(-5493778060410603799L, "java.security.Signature#initVerify(java.security.PublicKey)");
        TABLE.put(-5493715822540604022L, "java.security.cert.CRL#isRevoked(java.security.cert.Certificate)");
        TABLE.put(-1246215822633130538L, "java.math.BigInteger#bitLength()");
        TABLE.put(-1246129300749868097L, "java.math.BigInteger#add(java.math.BigInteger)");
        TABLE.put(-1245389985392740595L, "java.math.BigInteger#mod(java.math.BigInteger)");
        TABLE.put(-1245537992036117465L, "java.math.BigInteger#equals(java.lang.Object)");
        TABLE.put(-1246025344296336246L, "java.math.BigInteger#modPow(java.math.BigInteger,java.math.BigInteger)");
        TABLE.put(2219962026268729192L, "java.math.BigInteger#ONE");
        TABLE.put(2220129147575263122L, "java.math.BigInteger#ZERO");
        TABLE.put(2219893697209427039L, "java.math.BigInteger#equals(java.lang.Object)");
        TABLE.put(2220041716775438197L, "java.math.BigInteger#mod(java.math.BigInteger)");
        TABLE.put(2220259574128009519L, "java.math.BigInteger#compareTo(java.math.BigInteger)");
        TABLE.put(2220165763460531101L, "java.math.BigInteger#testBit(int)");
        TABLE.put(2219225727662851939L, "java.math.BigInteger#multiply(java.math.BigInteger)");
        TABLE.put(2219206476804015767L, "java.math.BigInteger#shiftRight(int)");
        // floating: com.P.F.P.license.FloatingLicenseTicket (requests to the licence server)
        TABLE.put(2106003236834076298L, "com.jetbrains.ls.requests.ObtainTicketRequest#obtain(java.lang.String,java.lang.String,java.lang.String,int,long,boolean,java.lang.String)");
        TABLE.put(-3628249270396834324L, "java.util.function.BiFunction#apply(java.lang.Object,java.lang.Object)");
        TABLE.put(6750451043159437334L, "com.jetbrains.ls.responses.AbstractResponse#getResponseCode()");
        TABLE.put(6750536838250721463L, "com.jetbrains.ls.responses.ResponseCode#OK");
        TABLE.put(6749100366767047985L, "com.jetbrains.ls.responses.ResponseCode#ERROR");
        TABLE.put(6772880463022439728L, "com.jetbrains.ls.responses.AbstractFloatingResponse#getTitle()");
        TABLE.put(6772937799572738536L, "com.jetbrains.ls.responses.AbstractFloatingResponse#getDetails()");
        TABLE.put(6773001053070048682L, "com.jetbrains.ls.responses.AbstractFloatingResponse#getLink()");
        TABLE.put(6750551148128742718L, "com.jetbrains.ls.responses.AbstractResponse#getMessage()");
        TABLE.put(-3118358104760485631L, "com.jetbrains.ls.responses.AbstractResponse#getResponseCode()");
        TABLE.put(-3118303096057628256L, "com.jetbrains.ls.responses.ResponseCode#OK");
        TABLE.put(-3104901799157025753L, "com.jetbrains.ls.responses.AbstractFloatingResponse#getTitle()");
        TABLE.put(-3104816682896598785L, "com.jetbrains.ls.responses.AbstractFloatingResponse#getDetails()");
        TABLE.put(-3104741334830631747L, "com.jetbrains.ls.responses.AbstractFloatingResponse#getLink()");
        TABLE.put(2897462818892508623L, "com.jetbrains.ls.requests.ProlongTicketRequest#prolong(java.lang.String,long,java.lang.String,java.lang.String,java.lang.String)");
        TABLE.put(-5857471685507087602L, "com.jetbrains.ls.responses.AbstractResponse#getResponseCode()");
        TABLE.put(-5857276007504903249L, "com.jetbrains.ls.responses.ResponseCode#OK");
        TABLE.put(-1209036166861680994L, "com.jetbrains.ls.requests.ReleaseTicketRequest#release(long,java.lang.String,java.lang.String,java.lang.String,java.lang.String)");
        TABLE.put(-1195129530512293166L, "com.jetbrains.ls.responses.AbstractResponse#getResponseCode()");
        TABLE.put(-1194898597472255373L, "com.jetbrains.ls.responses.ResponseCode#OK");
        TABLE.put(-889617823970927143L, "com.jetbrains.ls.requests.PingRequest#ping(long,java.lang.String,java.lang.String,java.lang.String)");
        TABLE.put(-868023409480671668L, "com.jetbrains.ls.responses.AbstractResponse#getResponseCode()");
        TABLE.put(-867792547842367763L, "com.jetbrains.ls.responses.ResponseCode#OK");
        // floating: com.auth.session.TicketClient
        TABLE.put(8506328101197752393L, "com.P.F.P.license.FloatingTicketBase#setClientVersion(java.lang.String)");
        TABLE.put(7746171069683297573L, "com.jetbrains.ls.requests.ProlongTicketRequest#prolong(java.lang.String,long,java.lang.String,java.lang.String,java.lang.String)");
        TABLE.put(-1080351196370299703L, "com.jetbrains.ls.responses.ResponseCode#OK");
        TABLE.put(4947731413017121231L, "com.jetbrains.ls.requests.ReleaseTicketRequest#release(long,java.lang.String,java.lang.String,java.lang.String,java.lang.String)");
        TABLE.put(-1304181307484075986L, "com.jetbrains.ls.responses.ResponseCode#OK");
        TABLE.put(6369327393361690673L, "com.jetbrains.ls.requests.PingRequest#ping(long,java.lang.String,java.lang.String,java.lang.String)");
        TABLE.put(-6217786670160393091L, "com.jetbrains.ls.responses.ResponseCode#OK");
        TABLE.put(6998396272665948592L, "com.jetbrains.ls.requests.ObtainTicketRequest#obtain(long,java.lang.String,java.lang.String,java.lang.String,int,boolean,java.lang.String)");
        TABLE.put(2289686799744116188L, "java.util.function.BiFunction#apply(java.lang.Object,java.lang.Object)");
        TABLE.put(5700671806862371540L, "com.jetbrains.ls.responses.ResponseCode#OK");
        TABLE.put(5720251159628598766L, "com.jetbrains.ls.responses.ResponseCode#ERROR");
        TABLE.put(5714750032268404867L, "com.jetbrains.ls.responses.AbstractFloatingResponse#getTitle()");
        TABLE.put(5714260655877453531L, "com.jetbrains.ls.responses.AbstractFloatingResponse#getDetails()");
        TABLE.put(5714334455560553297L, "com.jetbrains.ls.responses.AbstractFloatingResponse#getLink()");
        TABLE.put(1776551462102695279L, "com.jetbrains.ls.responses.ResponseCode#OK");
        TABLE.put(1798501999890399032L, "com.jetbrains.ls.responses.AbstractFloatingResponse#getTitle()");
        TABLE.put(1798747288325693792L, "com.jetbrains.ls.responses.AbstractFloatingResponse#getDetails()");
        TABLE.put(1798671294590293226L, "com.jetbrains.ls.responses.AbstractFloatingResponse#getLink()");
        // com.F.k.S.license.PluginListPanel
        TABLE.put(6852782961985998315L, "java.util.List#isEmpty()");
        TABLE.put(1329363381180747601L, "java.util.List#iterator()");
        TABLE.put(1312755648979594579L, "java.util.Iterator#hasNext()");
        TABLE.put(1308343094986066784L, "java.util.Iterator#next()");
        TABLE.put(-2772458469241676491L, "java.util.List#add(java.lang.Object)");
        TABLE.put(-6115834681291177646L, "java.lang.Iterable#forEach(java.util.function.Consumer)");
        TABLE.put(-8468953712291654048L, "java.util.Map#put(java.lang.Object, java.lang.Object)");
        TABLE.put(-4716637747849502061L, "java.util.Map#put(java.lang.Object, java.lang.Object)");
        TABLE.put(3938592214745024597L, "java.util.Map#get(java.lang.Object)");
        TABLE.put(-262501745698624097L, "java.util.Set#contains(java.lang.Object)");
        TABLE.put(-259317244008749926L, "java.util.Set#remove(java.lang.Object)");
        TABLE.put(-266097821999853564L, "java.util.Set#isEmpty()");
        TABLE.put(-270847864142705938L, "java.util.Set#iterator()");
        TABLE.put(-278149725404855481L, "java.util.Iterator#hasNext()");
        TABLE.put(-271303264778771084L, "java.util.Iterator#next()");
        TABLE.put(7868186821227857357L, "java.util.Set#add(java.lang.Object)");
        TABLE.put(7876870244690290675L, "java.util.Collections#emptySet()");
        // com.auth.session.AuthService
        for (long id : new long[] {8277784367985339617L, -7490059721278568948L, 3115014556023354683L, -5200331476323931691L}) {
            TABLE.put(id, "java.util.concurrent.CompletableFuture#complete(java.lang.Object)");
        }
        for (long id : new long[] {-5101096767335319929L, 4619076687902756776L, 7011568751949803260L, 2289872364833869941L}) {
            TABLE.put(id, "java.util.concurrent.Executor#execute(java.lang.Runnable)");
        }
        TABLE.put(8256574009616556562L, "java.util.Collections#emptyList()");
        TABLE.put(-3440715905881653049L, "java.util.Collections#emptyList()");
        TABLE.put(6901966012499793977L, "java.util.Base64#getEncoder()");
        TABLE.put(6902039399536889863L, "java.util.Base64$Encoder#encode(byte[])");
        TABLE.put(8747026494493999854L, "java.util.Base64#getDecoder()");
        TABLE.put(8720228134762161146L, "java.util.Base64$Decoder#decode(byte[])");
        for (long id : new long[] {-7465885340063063004L, 3122384001620580115L, -5207682223814636547L}) {
            TABLE.put(id, "com.jetbrains.http.Endpoints#base(long)");
        }
        TABLE.put(3122206460836648500L, "com.jetbrains.F.F.Fh#current(long)");
        TABLE.put(-5207787257498072358L, "com.jetbrains.F.F.Fh#current(long)");
        TABLE.put(3122271517567860665L, "com.jetbrains.F.F.Fh#getProductName()");
        TABLE.put(-5207570433130421417L, "com.jetbrains.F.F.Fh#getProductName()");
        TABLE.put(3123088748325236652L, "com.jetbrains.F.F.Fh#getProductVersion()");
        TABLE.put(-5208123229428944062L, "com.jetbrains.F.F.Fh#getProductVersion()");
        TABLE.put(3123008904717754692L, "com.jetbrains.F.F.Fh#getBuildNumber()");
        TABLE.put(-5208026892924748374L, "com.jetbrains.F.F.Fh#getBuildNumber()");
        TABLE.put(3123236066386641250L, "com.jetbrains.F.F.Fh#getMachineId()");
        TABLE.put(-5207989070139581044L, "com.jetbrains.F.F.Fh#getMachineId()");
        TABLE.put(1957673966870160079L, "com.jetbrains.http.HubHttpClient#obtainUserId(long,java.lang.String,java.lang.String)");
        TABLE.put(1968029473507835527L, "com.jetbrains.ls.responses.ResponseCode#OK");
        // com.galmeza.consent.LoginPanel (login)
        TABLE.put(4910132096240406213L, "java.util.concurrent.ExecutorService#isShutdown()");
        TABLE.put(6024522180861189161L, "java.util.concurrent.ExecutorService#submit(java.lang.Runnable)");
        TABLE.put(5859506914507251427L, "java.util.concurrent.ExecutorService#submit(java.lang.Runnable)");
        TABLE.put(4576418615428590960L, "java.util.List#isEmpty()");
        TABLE.put(2422987827623147841L, "java.util.function.Consumer#accept(java.lang.Object)");
        TABLE.put(4087333400504837661L, "com.jetbrains.F.F.Pe#getDarkIconUrl()");
        TABLE.put(4087574592719226222L, "com.jetbrains.F.F.Pe#getIconUrl()");
        TABLE.put(-7863849400272578089L, "com.jetbrains.F.F.Pe#getId()");
        TABLE.put(-8860589791203360371L, "com.jetbrains.http.Endpoints#base(long)");
        // com.login.ui.LoginPanel (login)
        TABLE.put(3474506134255663978L, "java.util.concurrent.ExecutorService#isShutdown()");
        TABLE.put(6316689317729512121L, "java.util.concurrent.ExecutorService#submit(java.lang.Runnable)");
        TABLE.put(-4123287054669693993L, "java.util.concurrent.ExecutorService#submit(java.lang.Runnable)");
        TABLE.put(7708048073816521925L, "java.util.List#isEmpty()");
        TABLE.put(8839679661742852193L, "java.util.function.Consumer#accept(java.lang.Object)");
        TABLE.put(6154272253862693797L, "com.jetbrains.F.F.Pe#getDarkIconUrl()");
        TABLE.put(6154211956300199891L, "com.jetbrains.F.F.Pe#getIconUrl()");
        TABLE.put(3695193918128751047L, "com.jetbrains.F.F.Pe#getId()");
        TABLE.put(-2825062507446376821L, "com.jetbrains.http.Endpoints#base(long)");
        // com.galmeza.consent.ConsentDialogs (login)
        TABLE.put(-4250122787240647666L, "java.util.List#iterator()");
        TABLE.put(-4242679773527131526L, "java.util.Iterator#hasNext()");
        TABLE.put(-4251105114933945271L, "java.util.Iterator#next()");
        TABLE.put(-1329508809993052463L, "java.util.function.Supplier#get()");
        TABLE.put(-2014816540306256528L, "java.util.concurrent.CompletableFuture#completedFuture(java.lang.Object)");
        // com.login.ui.FeedbackDialogs (login)
        TABLE.put(-3638045481754348110L, "java.util.List#iterator()");
        TABLE.put(-3638521402484064379L, "java.util.Iterator#hasNext()");
        TABLE.put(-3638447551583838986L, "java.util.Iterator#next()");
        TABLE.put(6118569499370822109L, "java.util.function.Supplier#get()");
        TABLE.put(-3312279758317925940L, "java.util.concurrent.CompletableFuture#completedFuture(java.lang.Object)");
        // com.login.ui.FutureCancelTask (login)
        TABLE.put(-7406048351149217784L, "java.util.concurrent.Future#isDone()");
        TABLE.put(-7396937797470925273L, "java.util.concurrent.Future#cancel(boolean)");
        TABLE.put(-947308857212386326L, "java.util.concurrent.Future#isDone()");
        TABLE.put(-956212698281826875L, "java.util.concurrent.Future#cancel(boolean)");
        TABLE.put(1957756859841831348L, "com.jetbrains.ls.responses.ObtainUserIdResponse#getUserId()");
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

    public static Object[] noArguments() {
        return noArgs();
    }

    public static Object[] noArgs() {
        return new Object[0];
    }

    public static Object[] emptyArgs() {
        return noArgs();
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

    public static Method findMethod(long id, long key) {
        return resolveMethod(id, key);
    }

    public static Object[] argsOf(Object... args) {
        return args;
    }

    public static Method method(long id, long key) {
        return resolveMethod(id, key);
    }

    public static Method find(long id, long key) {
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
