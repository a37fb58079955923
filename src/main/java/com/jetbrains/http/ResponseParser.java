/*
 * Reads a licence server's XML reply: parseCode and parseMessage return one child element's text,
 * while parse builds the response object named by the root tag and fills its fields by reflection.
 * Each call parses the text afresh, and the char, short and int arguments are never read.
 */
package com.jetbrains.http;

import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ResponseCode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * Reads a licence-server reply: an XML element named after the response class, with one child element per field
 * (e.g. {@code <responseCode>}, {@code <message>}).
 */
public final class ResponseParser {
    private ResponseParser() {
    }

    public static ResponseCode parseCode(char a, short b, String text, int c) {
        String code = child(text, "responseCode");
        try {
            // A missing element, unparsable XML or a code name not in ResponseCode all give null
            // rather than an exception.
            return code == null ? null : ResponseCode.valueOf(code);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String parseMessage(char a, short b, String text, int c) {
        return child(text, "message");
    }

    public static Object parse(char a, short b, String text, int c) throws ApiException {
        try {
            Element root = root(text);
            // The root tag picks the class in AbstractResponse's package, e.g.
            // <ObtainTicketResponse> loads that class, which needs a no-argument constructor.
            Object response = Class.forName(AbstractResponse.class.getPackageName() + "." + root.getTagName())
                    .getDeclaredConstructor().newInstance();
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                // Children are matched to same-named fields from the response class up to Object;
                // text nodes and unknown elements are skipped.
                for (Class<?> type = response.getClass(); n instanceof Element && type != Object.class; type = type.getSuperclass()) {
                    try {
                        Field field = type.getDeclaredField(n.getNodeName());
                        field.setAccessible(true);
                        field.set(response, value(field.getType(), n.getTextContent()));
                        break;
                    } catch (NoSuchFieldException next) {
                        // declared higher up
                    }
                }
            }
            return response;
        } catch (Exception e) {
            // Any failure becomes an ApiException with the same message.
            throw new ApiException(e.getMessage(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object value(Class<?> type, String text) {
        // Numbers and enum constants are trimmed first, so " 42 " reads as 42; Boolean.valueOf
        // gives false for anything but "true" in any case.
        if (type == long.class || type == Long.class) return Long.valueOf(text.trim());
        if (type == int.class || type == Integer.class) return Integer.valueOf(text.trim());
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(text.trim());
        if (type.isEnum()) return Enum.valueOf((Class) type, text.trim());
        return text;
    }

    private static String child(String text, String name) {
        try {
            Node node = root(text).getElementsByTagName(name).item(0);
            return node == null ? null : node.getTextContent();
        } catch (Exception e) {
            return null;
        }
    }

    private static Element root(String text) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }
}
