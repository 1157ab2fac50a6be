/*
 * Fetches text from the server with a blocking GET, so callers must run it off the main thread.
 * Every IOException is wrapped in AppException, so callers handle one checked type.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import luki.base.AppException;
import tsou.lib.config.NetworkConstant;

/**
 * Requests to the server.
 */
public class Protocol {

    private static final Protocol sInstance = new Protocol();

    /**
     * The context is ignored, and every caller gets the same instance.
     */
    public static Protocol getInstance(Context context) {
        return sInstance;
    }

    /**
     * GETs the server's base URL + path and returns the body as UTF-8 text.
     */
    public String getJsonData(String path) throws AppException {
        // The path is joined to the base by plain concatenation, e.g. base +
        // "Channel_List?chid=1272", and the stream is closed on every exit.
        try (InputStream in = new URL(NetworkConstant.sPortServe() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AppException(e);
        }
    }
}
