// Stands in for the exchange's REST and websocket servers: the identity scan that the KYC screen
// starts (document-scan API and face-scan stream).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * The identity scan run with the token from auto-kyc-v2/signature: the document-scan API under
 * "api/kyc/v1/" (open a session, send each captured part, get the face scan's token and stream
 * address, complete), which answers plain JSON and refuses with HTTP statuses as its client reads
 * them, and the face-scan websocket. Completing a session hands the check in for review: it
 * passes when a document image was accepted and the face scan passed, else it fails with the
 * reason.
 */
final class KycRoutes {
    static final String FACE_STREAM = "/api/kyc/v1/face-stream";
    /** Frames a face scan is asked for; at least half of them must arrive for it to pass. */
    private static final int FRAME_COUNT = 20;
    /** An image smaller than this cannot show a document. */
    private static final int MIN_IMAGE_BYTES = 1024;

    private KycRoutes() {
    }

    static void register(Routes r) {
        r.post("/api/kyc/v1/session", c -> {
            Exchange.User u;
            synchronized (c.ex) {
                u = c.ex.kycTokens.get(bearer(c));
            }
            if (u == null) {
                return refused(401, "Unknown scan token");
            }
            Exchange.KycSession s = new Exchange.KycSession(c.ex.newId("KS"), u, bearer(c));
            synchronized (c.ex) {
                c.ex.kycSessions.put(s.id, s);
            }
            JsonArray countries = new JsonArray();
            for (String country : new String[]{"GBR", "USA", "SGP", "DEU"}) {
                countries.add(J.obj("country", country, "idTypes", J.arr(J.obj("type", "PP"),
                        J.obj("type", "ID", "back", true), J.obj("type", "DL", "back", true))));
            }
            return Routes.Reply.raw(J.obj("sessionId", s.id, "settings", J.obj("analytics", false,
                            "documents", J.arr(J.obj("code", "PP", "name", "Passport"), J.obj("code", "ID", "name", "Identity card"),
                                    J.obj("code", "DL", "name", "Driving licence"))),
                    "countries", countries, "features", J.arr(), "keys", J.arr(),
                    "consents", J.arr(J.obj("id", "terms", "text", "I agree that my identity document and face scan are checked.",
                            "mandatory", true))).toString());
        });
        r.post("/api/kyc/v1/part", c -> {
            Exchange.KycSession s = session(c);
            if (s == null) {
                return refused(404, "No such scan session");
            }
            byte[] data;
            try {
                data = Base64.getDecoder().decode(c.b("data"));
            } catch (IllegalArgumentException e) {
                data = new byte[0];
            }
            String reason = imageProblem(c.b("mimeType"), data);
            if (reason.isEmpty()) {
                synchronized (c.ex) {
                    s.parts.add(c.b("part"));
                }
            }
            return Routes.Reply.raw(J.obj("accepted", reason.isEmpty(), "reason", reason.isEmpty() ? null : reason).toString());
        });
        // The face scan's token and stream address, for the session the token opened last.
        r.get("/api/kyc/v1/", c -> {
            Exchange.KycSession s = null;
            synchronized (c.ex) {
                for (Exchange.KycSession k : c.ex.kycSessions.values()) {
                    if (k.token.equals(bearer(c)) && !k.completed) {
                        s = k;
                    }
                }
                if (s != null) {
                    s.faceToken = Exchange.sha256(s.id + "|face|" + System.nanoTime()).substring(0, 32);
                    s.facePassed = false;
                }
            }
            if (s == null) {
                return refused(404, "No open scan session");
            }
            String url = MarketRoutes.base(c).replaceFirst("^http", "ws") + FACE_STREAM.substring(1);
            return Routes.Reply.raw(J.obj("token", s.faceToken, "url", url).toString());
        });
        r.post("/api/kyc/v1/complete", c -> {
            Exchange.KycSession s = session(c);
            if (s == null) {
                return refused(404, "No such scan session");
            }
            String reason;
            synchronized (c.ex) {
                s.completed = true;
                reason = !s.parts.contains("FRONT") ? "No document image was received"
                        : !s.facePassed ? "The face scan did not pass" + (s.faceCode.isEmpty() ? "" : " (" + s.faceCode + ")") : "";
            }
            c.ex.submitKyc(s.user, reason);
            return Routes.Reply.raw(J.obj("sessionId", s.id).toString());
        });
    }

    private static String bearer(Routes.Call c) {
        String auth = c.request.getHeader("Authorization");
        return auth == null ? "" : auth.replaceFirst("^Bearer\\s+", "").trim();
    }

    /** The session named in the body, when the request's token opened it. */
    private static Exchange.KycSession session(Routes.Call c) {
        synchronized (c.ex) {
            Exchange.KycSession s = c.ex.kycSessions.get(c.b("sessionId"));
            return s != null && s.token.equals(bearer(c)) ? s : null;
        }
    }

    private static Routes.Reply refused(int status, String message) {
        return Routes.Reply.raw(status, J.obj("error", message).toString());
    }

    /** Why an uploaded image cannot be used: "" when it can. */
    private static String imageProblem(String mimeType, byte[] data) {
        if (data.length < MIN_IMAGE_BYTES) {
            return "The image is empty or too small, please try again";
        }
        boolean jpeg = (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8;
        boolean png = (data[0] & 0xFF) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
        boolean pdf = data[0] == '%' && data[1] == 'P' && data[2] == 'D' && data[3] == 'F';
        String type = mimeType.toLowerCase(Locale.ROOT);
        boolean readable = type.contains("png") ? png : type.contains("pdf") ? pdf : type.contains("jp") ? jpeg : jpeg || png;
        return readable ? "" : "The image could not be read, please try again";
    }

    static WebSocketListener faceStream(Exchange ex) {
        return new FaceStream(ex);
    }

    /**
     * One face scan over the stream. Every message is a 4-byte big-endian header length, a UTF-8
     * JSON header and the payload. The claim (its params carry the face token) is answered with
     * what to capture; each frame moves the progress on; after "sequence" (all frames sent) the
     * verdict follows: passed when at least half the frames asked for arrived, none of them empty
     * and none missing from the count the client gives.
     */
    private static final class FaceStream extends WebSocketListener {
        private final Exchange ex;
        private Exchange.KycSession session;
        private String token = "";
        private final Set<Integer> frames = new HashSet<>();
        private int received;
        private int emptyFrames;

        FaceStream(Exchange ex) {
            this.ex = ex;
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            if (bytes.size() < 4) {
                return;
            }
            int length = ByteBuffer.wrap(bytes.toByteArray(), 0, 4).getInt();
            if (length <= 0 || length > bytes.size() - 4) {
                return;
            }
            JsonObject header;
            try {
                header = JsonParser.parseString(bytes.substring(4, 4 + length).utf8()).getAsJsonObject();
            } catch (RuntimeException e) {
                send(socket, J.obj("type", "error", "code", "bad_message"));
                return;
            }
            int payload = bytes.size() - 4 - length;
            int id = J.dec(J.str(header, "id")).intValue();
            switch (J.str(header, "type")) {
                case "claim":
                    claim(socket, id, header);
                    return;
                case "frame":
                    if (session == null || !token.equals(J.str(header, "token"))) {
                        return;
                    }
                    received++;
                    if (J.str(header, "frame_type").equals("authentication")) {
                        if (payload < 16) {
                            emptyFrames++;
                        } else {
                            frames.add(J.dec(J.str(header, "index")).intValue());
                        }
                        progress(socket, 0.5 * Math.min(1.0, frames.size() / (double) FRAME_COUNT));
                    }
                    return;
                case "sequence":
                    verdict(socket, J.dec(J.str(header, "sequence")).intValue());
                    return;
                case "abort":
                    if (session != null) {
                        synchronized (ex) {
                            session.facePassed = false;
                            session.faceCode = "aborted";
                        }
                    }
                    return;
                default:
                    // Telemetry and light readings need no answer.
            }
        }

        private void claim(WebSocket socket, int id, JsonObject header) {
            JsonObject params = header.has("params") && header.get("params").isJsonObject()
                    ? header.getAsJsonObject("params") : new JsonObject();
            token = J.str(params, "token");
            synchronized (ex) {
                session = null;
                for (Exchange.KycSession s : ex.kycSessions.values()) {
                    if (!token.isEmpty() && s.faceToken.equals(token) && !s.completed) {
                        session = s;
                    }
                }
            }
            if (session == null) {
                // A claim answer without a payload is a refusal.
                send(socket, J.obj("type", "payload", "id", id, "code", 401));
                return;
            }
            frames.clear();
            received = 0;
            emptyFrames = 0;
            send(socket, J.obj("type", "payload", "id", id, "code", 0, "payload", J.obj("assurance_type", "liveness",
                    "claim_type", "verify", "frame_count", FRAME_COUNT, "encoder", J.obj("type", "h264"),
                    "liveness", J.obj("frame_count", FRAME_COUNT))));
        }

        private void verdict(WebSocket socket, int sequence) {
            String code = session == null ? "invalid_token" : emptyFrames > 0 ? "empty_frames"
                    : received < sequence ? "frames_missing" : frames.size() < FRAME_COUNT / 2 ? "too_few_frames" : "";
            if (session != null) {
                synchronized (ex) {
                    session.facePassed = code.isEmpty();
                    session.faceCode = code;
                }
            }
            progress(socket, 0.75);
            progress(socket, 1.0);
            send(socket, J.obj("type", "feedback", "status", code.isEmpty() ? 0 : 1, "retryable", !code.isEmpty(),
                    "feedback_code", code));
            send(socket, J.obj("type", "status", "code", code.isEmpty() ? 0 : 1));
        }

        private void progress(WebSocket socket, double progress) {
            send(socket, J.obj("type", "payload", "id", 0, "code", 1, "payload", J.obj("progress", progress)));
        }

        private static void send(WebSocket socket, JsonObject header) {
            byte[] h = header.toString().getBytes(StandardCharsets.UTF_8);
            socket.send(ByteString.of(ByteBuffer.allocate(4 + h.length).putInt(h.length).put(h).array()));
        }
    }
}
