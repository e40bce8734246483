// Stands in for the exchange's REST and websocket servers: accounts, security, KYC and invites.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Log in, registration, password recovery, the user's profile and security settings, KYC and the
 * referral programme. Codes the app asks to have sent are made and kept by {@link Exchange}; a
 * request carrying a plain code must carry the last one sent for that purpose. Codes the app only
 * sends RSA-encrypted (with its built-in public key) cannot be read back here, so for those it is
 * enough that a code was sent for the purpose.
 */
final class AccountRoutes {
    private static final String[] CODE_FIELDS = {"code", "verifyCode", "verificationCode", "emailCode", "smsCode",
            "phoneCode", "emailVerifyCode", "smsVerifyCode", "phoneVerifyCode"};
    private static final String[] ENCRYPTED_FIELDS = {"encryptedCode", "encryptedEmailCode", "encryptedSmsCode",
            "encryptedPhoneCode", "encryptedVerifyCode"};
    private static final String[] GA_FIELDS = {"twoFactorCode", "gaCode", "googleCode", "totp", "twoFaCode"};

    private AccountRoutes() {
    }

    static void register(Routes r) {
        // ----- log in -----
        r.post("/api/a/v4/auth/login/email-or-username", c -> {
            String account = c.b("emailOrUsername", "email", "username").trim().toLowerCase(Locale.ROOT);
            return login(c, c.ex.findByAccount(account), account);
        });
        r.post("/api/a/v4/auth/login/phone", c -> {
            String account = c.b("dialCode") + c.b("phone").trim();
            return login(c, c.ex.findByAccount(account), account);
        });
        r.post("/api/a/v4/auth/login/send-code", c -> sendCode(c, pendingOrUser(c), "login"));
        r.post("/api/a/v4/auth/login/device/send-code", c -> sendCode(c, pendingOrUser(c), "login"));
        r.post("/api/a/v4/auth/login/device", AccountRoutes::completeLogin);
        r.post("/api/a/v4/auth/login/verify-code", AccountRoutes::completeLogin);
        r.get("/api/a/v2/auth/user/info", c -> userJson(c.ex, c.user(), c.token()));
        r.get("/api/a/v1/auth/logout", c -> {
            c.ex.logout(c.token());
            return new JsonObject();
        });

        // ----- registration -----
        r.post("/api/a/v1/auth/register/email/sendcode", c -> registerSendCode(c, c.b("email").toLowerCase(Locale.ROOT), null));
        r.post("/api/a/v1/auth/register/phone/sendcode", c -> registerSendCode(c, c.b("phone"), c.b("dialCode")));
        r.post("/api/a/v1/auth/register/email/verifycode", c -> registerComplete(c, c.b("email").toLowerCase(Locale.ROOT)));
        r.post("/api/a/v1/auth/register/phone/verifycode", c -> registerComplete(c, c.b("dialCode") + c.b("phone")));
        r.post("/api/a/v1/auth/register/email", c -> register(c, c.b("email").toLowerCase(Locale.ROOT), null));
        r.post("/api/a/v1/auth/register/phone", c -> register(c, c.b("phone"), c.b("dialCode")));
        // An identity linked to an account logs that account in; any other goes on to linking, with
        // no user (so no email) in the answer. The identity is kept under the ascendexTokenId handed
        // out, for the link or the new account that follows.
        r.post("/api/a/v1/auth/third/signin/verify", c -> {
            String tokenId = c.b("token_id", "tokenId", "idToken");
            String ascendexTokenId = Exchange.sha256(tokenId + "sso").substring(0, 24);
            String[] identity = ssoIdentity(tokenId);
            synchronized (c.ex) {
                c.ex.codes.put("sso|" + ascendexTokenId, J.obj("brand", J.dec(c.b("brand")).intValue(), "sub", identity[0],
                        "email", identity[1] == null ? "" : identity[1]).toString());
            }
            Exchange.User linked = linkedUser(c, J.dec(c.b("brand")).intValue(), identity[0]);
            if (linked == null) {
                return J.obj("accountStatus", "NOT_BIND", "ascendexTokenId", ascendexTokenId, "encryptedCode", "",
                        "userInfo", JsonNull.INSTANCE);
            }
            String token = c.ex.login(linked);
            return Routes.Reply.header(J.obj("accountStatus", "BIND", "ascendexTokenId", ascendexTokenId, "encryptedCode", "",
                    "userInfo", userJson(c.ex, linked, token)), "Set-Cookie", "authtoken=" + token + "; Path=/; HttpOnly");
        });
        r.post("/api/a/v1/auth/third/signin/bind/send/code", c -> sendCode(c, accountUser(c), "bind"));
        r.post("/api/a/v1/auth/third/signin/bind/check/pwd", c -> {
            Exchange.User u = accountUser(c);
            if (!anyPassword(c, u)) {
                throw new ApiError(ApiError.WRONG_PASSWORD, "Incorrect password");
            }
            return linkSso(c, u);
        });
        r.post("/api/a/v1/auth/third/signin/bind/check/code", c -> {
            Exchange.User u = accountUser(c);
            checkCode(c, u, "bind");
            return linkSso(c, u);
        });
        // A new account for the identity: its email is the identity's.
        r.post("/api/a/v1/auth/third/signin/create", c -> {
            String email = ssoToken(c).get("email").getAsString().toLowerCase(Locale.ROOT);
            if (c.ex.findByAccount(email) != null) {
                throw new ApiError(ApiError.ALREADY_EXISTS, "This email is already registered");
            }
            Exchange.User u = c.ex.createUser(email, "", "", null);
            u.invitedBy = c.b("inviteCode");
            return linkSso(c, u);
        });
        r.get("/api/a/v1/auth/third/signin/bind/info", c -> {
            Exchange.User u = c.user();
            synchronized (c.ex) {
                return J.obj("google", ssoLink(u, 1), "apple", ssoLink(u, 2));
            }
        });
        r.post("/api/a/v1/auth/third/signin/unbind", c -> {
            Exchange.User u = c.user();
            synchronized (c.ex) {
                u.ssoLinks.remove(J.dec(c.b("brand")).intValue());
            }
            return new JsonObject();
        });
        r.post("/api/a/v1/auth/third/signin/bind/login", c -> {
            Exchange.User u = c.user();
            String tokenId = c.b("token_id", "tokenId", "idToken");
            if (tokenId.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "The sign-in token is missing");
            }
            synchronized (c.ex) {
                u.ssoLinks.put(J.dec(c.b("brand")).intValue(), ssoIdentity(tokenId));
            }
            return new JsonObject();
        });

        // ----- password -----
        r.post("/api/a/v1/auth/password/recover/email/sendcode", c -> sendCode(c, known(c, c.b("email")), "recover"));
        r.post("/api/a/v1/auth/password/recover/phone/sendcode", c -> sendCode(c, known(c, c.b("dialCode") + c.b("phone")), "recover"));
        r.post("/api/a/v1/auth/password/recover/email/verifycode", c -> {
            checkCode(c, known(c, c.b("email")), "recover");
            return new JsonObject();
        });
        r.post("/api/a/v1/auth/password/recover/phone/verifycode", c -> {
            checkCode(c, known(c, c.b("dialCode") + c.b("phone")), "recover");
            return new JsonObject();
        });
        r.post("/api/a/v1/auth/password/recover/email/setpassword", c -> setPassword(c, c.b("email").toLowerCase(Locale.ROOT)));
        r.post("/api/a/v1/auth/password/recover/phone/setpassword", c -> setPassword(c, c.b("dialCode") + c.b("phone")));
        r.post("/api/a/v3/auth/password/verify-password", c -> {
            if (!anyPassword(c, c.user())) {
                throw new ApiError(ApiError.WRONG_PASSWORD, "Incorrect password");
            }
            return new JsonObject();
        });
        r.post("/api/a/v3/auth/password/send-code", c -> sendCode(c, c.user(), "password"));
        r.post("/api/a/v3/auth/password/reset-password", c -> {
            Exchange.User u = c.user();
            checkCode(c, u, "password");
            String hash = c.b("hashedPwdNew", "hashedPwd");
            if (hash.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "A new password is required");
            }
            synchronized (c.ex) {
                for (String id : new ArrayList<>(u.passwordHashes.keySet())) {
                    u.passwordHashes.put(id, hash);
                }
                if (u.passwordHashes.isEmpty()) {
                    u.passwordHashes.put(u.email.isEmpty() ? u.dialCode + u.phone : u.email, hash);
                }
            }
            return new JsonObject();
        });

        // ----- profile and security -----
        r.put("/api/a/v1/auth/user/username", c -> {
            Exchange.User u = c.user();
            String name = c.b("username", "nickname", "name").trim();
            if (name.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "The name is empty");
            }
            u.username = name;
            return userJson(c.ex, u, c.token());
        });
        // The notices go to one channel: the request (without a body) names the one chosen.
        r.post("/api/a/v1/auth/notify/set-email", c -> {
            Exchange.User u = c.user();
            u.emailNotify = true;
            u.phoneNotify = false;
            return new JsonObject();
        });
        r.post("/api/a/v1/auth/notify/set-phone", c -> {
            Exchange.User u = c.user();
            u.emailNotify = false;
            u.phoneNotify = true;
            return new JsonObject();
        });
        r.get("/api/a/v2/auth/user/get-trading-notice-switch-status", c -> {
            Exchange.User u = c.user();
            return J.obj("cashTradingNoticeSwitch", u.cashNotice, "futuresTradingNoticeSwitch", u.futuresNotice,
                    "initTradingNoticeSwitch", true);
        });
        r.post("/api/a/v2/auth/user/set-trading-notice-switch-status", c -> {
            Exchange.User u = c.user();
            boolean on = switchValue(c);
            if (c.b("type", "switchType", "category").toLowerCase(Locale.ROOT).contains("future")) {
                u.futuresNotice = on;
            } else {
                u.cashNotice = on;
            }
            return J.obj("on", on);
        });
        r.post("/api/a/v3/auth/anti-phishing-code/send-code", c -> sendCode(c, c.user(), "anti-phishing"));
        r.post("/api/a/v3/auth/anti-phishing-code/verify-code", c -> {
            Exchange.User u = c.user();
            checkCode(c, u, "anti-phishing");
            u.antiPhishingSet = true;
            return new JsonObject();
        });
        r.post("/api/a/v1/auth/freeze-with-subuser", c -> {
            Exchange.User u = c.user();
            u.frozen = true;
            c.ex.logout(c.token());
            return new JsonObject();
        });
        r.get("/api/a/v2/fee-schedule/default", c -> feeSchedule(c, false));
        r.get("/api/a/v2/fee-schedule/futures", c -> feeSchedule(c, true));
        r.post("/api/a/v1/margin-terms", c -> {
            Exchange.User u = c.user();
            u.marginTerms = true;
            return userJson(c.ex, u, c.token());
        });

        // ----- two-factor -----
        r.post("/api/a/v3/auth/two-factor-gen/generate", c -> {
            Exchange.User u = c.user();
            u.pendingTwoFactorSecret = base32(Exchange.sha256(u.uid + System.nanoTime()).substring(0, 20));
            String label = u.email.isEmpty() ? u.phone : u.email;
            return J.obj("secret", u.pendingTwoFactorSecret, "key", u.pendingTwoFactorSecret,
                    "qrCode", "otpauth://totp/Exchange:" + label + "?secret=" + u.pendingTwoFactorSecret + "&issuer=Exchange");
        });
        r.post("/api/a/v3/auth/two-factor-gen/send-code", c -> sendCode(c, c.user(), "2fa"));
        r.post("/api/a/v3/auth/two-factor-gen/verify", c -> {
            Exchange.User u = c.user();
            if (u.pendingTwoFactorSecret == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "Generate a key first");
            }
            String ga = J.first(c.body, GA_FIELDS);
            if (!ga.isEmpty() && !totpOk(u.pendingTwoFactorSecret, ga)) {
                throw new ApiError(ApiError.WRONG_CODE, "Incorrect authenticator code");
            }
            checkCode(c, u, "2fa");
            u.twoFactorSecret = u.pendingTwoFactorSecret;
            u.pendingTwoFactorSecret = null;
            return userJson(c.ex, u, c.token());
        });
        r.post("/api/a/v3/auth/two-factor-removal/send-code", c -> sendCode(c, c.user(), "2fa-removal"));
        r.post("/api/a/v3/auth/two-factor-removal", c -> {
            Exchange.User u = c.user();
            checkCode(c, u, "2fa-removal");
            u.twoFactorSecret = null;
            return userJson(c.ex, u, c.token());
        });

        // ----- binding email and phone -----
        r.post("/api/a/v1/auth/sms/sendcode", c -> sendCodeTo(c, c.b("dialCode") + c.b("phone"), "bind"));
        r.post("/api/a/v1/auth/sms/email/sendcode", c -> sendCode(c, c.user(), "bind"));
        r.post("/api/a/v1/auth/email-binding/sendcode", c -> sendCodeTo(c, c.b("email"), "bind"));
        r.post("/api/a/v1/auth/email-binding/sms/sendcode", c -> sendCode(c, c.user(), "bind"));
        r.post("/api/a/v1/auth/sms/binding-phone", c -> {
            Exchange.User u = c.user();
            String account = c.b("dialCode") + c.b("phone");
            checkCodeFor(c, List.of(account, c.b("phone"), u.email, u.uid), "bind");
            u.phone = c.b("phone");
            u.dialCode = c.b("dialCode");
            return userJson(c.ex, u, c.token());
        });
        r.post("/api/a/v1/auth/email-binding", c -> {
            Exchange.User u = c.user();
            String email = c.b("email").toLowerCase(Locale.ROOT);
            checkCodeFor(c, List.of(email, u.dialCode + u.phone, u.phone, u.uid), "bind");
            u.email = email;
            return userJson(c.ex, u, c.token());
        });
        r.post("/api/a/v1/auth/sms/close-window", c -> bindWindow(c.user()));
        r.post("/api/a/v1/auth/email-binding/close-window", c -> bindWindow(c.user()));
        r.post("/api/a/v2/auth/unbinding/phone-unbinding-sendcode", c -> sendCode(c, c.user(), "unbind"));
        r.post("/api/a/v2/auth/unbinding/email-unbinding-sendcode", c -> sendCode(c, c.user(), "unbind"));
        r.post("/api/a/v2/auth/unbinding/phone-unbinding-verify", c -> {
            Exchange.User u = c.user();
            checkCode(c, u, "unbind");
            if (u.email.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "Bind an email before removing the phone");
            }
            u.phone = "";
            u.dialCode = "";
            return userJson(c.ex, u, c.token());
        });
        r.post("/api/a/v2/auth/unbinding/email-unbinding-verify", c -> {
            Exchange.User u = c.user();
            checkCode(c, u, "unbind");
            if (u.phone.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "Bind a phone before removing the email");
            }
            u.email = "";
            return userJson(c.ex, u, c.token());
        });

        // ----- KYC -----
        r.get("/api/a/v1/auth/kyc/info", c -> {
            Exchange.User u = c.user();
            return J.obj("name", u.kycName, "nationality", u.kycCountry, "countryCN", u.kycCountry,
                    "countryEN", u.kycCountry, "idType", u.kycIdType, "idNumber", u.kycIdNumber,
                    "kycLevel", u.kycLevel, "ixrerexStatus", u.kycStatus, "reason", u.kycReason);
        });
        r.get("/api/e/v1/entity-kyc", c -> {
            Exchange.User u = c.user();
            if (u.companyName.isEmpty()) {
                return J.obj("status", "unverified", "detail", J.obj("basicInfo", new JsonObject()));
            }
            return J.obj("status", "verified", "detail", J.obj("basicInfo", J.obj("name", u.companyName,
                    "country", u.kycCountry)));
        });
        r.get("/api/a/v1/auth/kyc/auto-kyc/idType", c -> J.arr("NationalId", "Passport", "DriverLicense"));
        r.post("/api/a/v1/auth/kyc/level1", c -> {
            Exchange.User u = c.user();
            u.kycName = (c.b("firstName", "name") + " " + c.b("lastName")).trim();
            u.kycCountry = c.b("nationality", "country", "countryCode");
            u.kycIdType = c.b("idType");
            String id = c.b("idNumber", "idNo");
            u.kycIdNumber = id.length() > 4 ? "****" + id.substring(id.length() - 4) : id;
            u.kycLevel = Math.max(u.kycLevel, 1);
            return J.obj("status", u.kycStatus, "kycLevel", String.valueOf(u.kycLevel));
        });
        r.post("/api/f/v1/kyc/kyc-doc/upload", c -> {
            c.user().kycDocuments++;
            return J.obj("batchId", Exchange.sha256(c.rawBody).substring(0, 16));
        });
        r.post("/api/a/v1/auth/kyc/level2app", c -> {
            Exchange.User u = c.user();
            if (u.kycLevel < 1) {
                throw new ApiError(ApiError.BAD_REQUEST, "Complete level 1 first");
            }
            c.ex.submitKyc(u, u.kycDocuments == 0 ? "No identity documents were received" : "");
            return new JsonObject();
        });
        r.get("/api/a/v1/auth/kyc/auto-kyc-v2/signature", c -> {
            Exchange.User u = c.user();
            String ref = Exchange.sha256(u.uid + "kyc" + System.currentTimeMillis()).substring(0, 24);
            String sdkToken = Exchange.sha256(ref);
            synchronized (c.ex) {
                c.ex.kycTokens.put(sdkToken, u);
            }
            return J.obj("jAccount", "exchange", "redirectUrl", MarketRoutes.base(c) + "kyc/done",
                    "sdkToken", sdkToken, "transactionReference", ref);
        });
        r.post("/api/a/v1/auth/kyc/auto-kyc/app/callback", c -> {
            // The scan screen reports how it closed: a scan given up after an error fails the
            // check; a completed scan is already in review (KycRoutes).
            Exchange.User u = c.user();
            int error = c.dec("ixrerexErr").intValue();
            synchronized (c.ex) {
                if (error != 0 && !u.kycStatus.equals("done") && !u.kycStatus.equals("pending")) {
                    u.kycStatus = "failed";
                    u.kycReason = "The identity scan was not completed (error " + error + ")";
                }
            }
            return new JsonObject();
        });

        // ----- referral -----
        r.get("/api/e/v2/referral/referral-user-info", c -> {
            Exchange.User u = c.user();
            return J.obj("inviteCode", u.inviteCode, "broker", false, "regularRebateRatio", "0.2",
                    "regularRefundRatio", u.refundRate, "futuresRebateRatio", "0.2", "futuresRefundRatio", u.refundRate);
        });
        r.get("/api/referral/v1/summary", c -> {
            JsonObject all = inviteSummary(c, Long.MAX_VALUE);
            return J.obj("day", inviteSummary(c, 86_400_000L), "week", inviteSummary(c, 7 * 86_400_000L),
                    "month", inviteSummary(c, 30 * 86_400_000L), "all", all);
        });
        r.get("/api/e/v2/referral/public/refund-rate", c -> {
            String code = c.q("inviteCode");
            synchronized (c.ex) {
                for (Exchange.User u : c.ex.users.values()) {
                    if (u.inviteCode.equalsIgnoreCase(code)) {
                        return J.obj("inviteCode", u.inviteCode, "refundRate", u.refundRate);
                    }
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "Unknown invite code");
        });
        r.post("/api/e/v2/referral/update-invite-code", c -> {
            Exchange.User u = c.user();
            String code = c.b("inviteCode", "newInviteCode", "code");
            if (!code.matches("[A-Za-z0-9]{4,16}")) {
                throw new ApiError(ApiError.BAD_REQUEST, "An invite code has 4 to 16 letters or digits");
            }
            synchronized (c.ex) {
                for (Exchange.User o : c.ex.users.values()) {
                    if (o != u && o.inviteCode.equalsIgnoreCase(code)) {
                        throw new ApiError(ApiError.ALREADY_EXISTS, "This invite code is taken");
                    }
                }
                u.inviteCode = code;
            }
            return new JsonObject();
        });
        r.post("/api/e/v2/referral/update-refund-rate", c -> {
            Exchange.User u = c.user();
            java.math.BigDecimal rate = c.dec("refundRate", "rate", "regularRefundRatio");
            if (rate.signum() < 0 || rate.compareTo(new java.math.BigDecimal("0.2")) > 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "The refund rate is between 0 and 0.2");
            }
            u.refundRate = J.plain(rate);
            return new JsonObject();
        });
        r.get("/api/e/v2/referral/public/futures-tier-info", c -> J.arr(
                J.obj("tier", "1", "lowerLimit", "0", "rebate", "0.2"),
                J.obj("tier", "2", "lowerLimit", "100000", "rebate", "0.3"),
                J.obj("tier", "3", "lowerLimit", "1000000", "rebate", "0.4")));
        // The user's invitees (hasTraded narrows to those who have, or have not, placed an order);
        // regDate is the registration time in milliseconds, as the app reads it.
        r.get("/api/referral/v1/invite-record", c -> {
            Exchange.User u = c.user();
            String hasTraded = c.q("hasTraded");
            JsonArray rows = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.User o : c.ex.users.values()) {
                    if (u.inviteCode.equalsIgnoreCase(o.invitedBy)) {
                        boolean traded = false;
                        for (Exchange.Order order : c.ex.orders) {
                            traded |= order.user == o;
                        }
                        if (hasTraded.isEmpty() || Boolean.parseBoolean(hasTraded) == traded) {
                            rows.add(J.obj("uid", mask(o.uid), "regDate", String.valueOf(o.registered), "cumRebate", "0", "cumRefund", "0"));
                        }
                    }
                }
            }
            return page(c, rows);
        });
        r.get("/api/referral/v1/rebate-record", c -> {
            c.user();
            return page(c, new JsonArray());
        });
        r.get("/api/referral/v1/refund-record-app", c -> {
            c.user();
            return page(c, new JsonArray());
        });
        r.get("/api/referral/v1/app/query-broker-invite-code-list", c -> {
            Exchange.User u = c.user();
            return J.arr(J.obj("inviteCode", u.inviteCode, "channel", "default", "regularRefundRatio", u.refundRate,
                    "futuresRefundRatio", u.refundRate));
        });
        r.get("/api/broker/v3/check", c -> J.obj("isBroker", c.user().broker, "version", "v3"));
        r.get("/api/referral/v1/app/query-broker-rebate-ratio", c -> J.obj("regularRebateRatioL1", "0.2",
                "regularRebateRatioL2", "0.05", "futuresRebateRatioL1", "0.2", "futuresRebateRatioL2", "0.05"));
        r.get("/api/referral/v1/app/query-broker-rebate-summary", c -> {
            Exchange.User u = c.user();
            int n = invitees(c, u, Long.MAX_VALUE).size();
            JsonObject s = J.obj("rebate", "0", "rebateL1", "0", "rebateL2", "0", "inviteeCount", n,
                    "inviteeCountL1", n, "inviteeCountL2", 0, "depositCount", 0, "tradeCount", 0);
            return J.obj("day", s, "week", s, "month", s, "all", s);
        });
    }

    /**
     * The fee level from the user's traded value over thirty days: level 1 below 1M USDT, 2 below
     * 5M, 3 above; each level takes 0.01% off the 0.1% base rate.
     */
    private static Object feeSchedule(Routes.Call c, boolean futures) {
        Exchange.User u = c.user();
        java.math.BigDecimal volume = java.math.BigDecimal.ZERO;
        java.math.BigDecimal day = java.math.BigDecimal.ZERO;
        long now = System.currentTimeMillis();
        synchronized (c.ex) {
            for (Exchange.Order o : c.ex.orders) {
                if (o.user == u && o.filled.signum() > 0 && o.account.equals("futures") == futures && now - o.time < 30 * 86_400_000L) {
                    java.math.BigDecimal v = c.ex.usdValue(c.ex.markets.get(o.symbol).quote, o.filled.multiply(o.avgPx));
                    volume = volume.add(v);
                    if (now - o.time < 86_400_000L) {
                        day = day.add(v);
                    }
                }
            }
        }
        int level = volume.compareTo(new java.math.BigDecimal("1000000")) < 0 ? 1 : volume.compareTo(new java.math.BigDecimal("5000000")) < 0 ? 2 : 3;
        String next = level == 1 ? "1000000" : level == 2 ? "5000000" : "5000000";
        java.math.BigDecimal rate = new java.math.BigDecimal("0.001").subtract(new java.math.BigDecimal("0.0001").multiply(java.math.BigDecimal.valueOf(level - 1)));
        JsonObject fee = J.obj("spotMajorMaker", rate, "spotMajorTaker", rate, "spotMinorMaker", rate, "spotMinorTaker", rate,
                "discountPercentage", "0", "spotMajorMakerSpecial", rate, "spotMajorTakerSpecial", rate);
        JsonObject vol = J.obj("current", volume, "next", next, "organizationSum", volume);
        // The platform token holding that also reaches the next level, a step for each level like the volume.
        JsonObject hold = J.obj("current", "0", "next", level == 1 ? "10000" : "50000", "organizationSum", "0");
        return J.obj("currLevel", level, "nextLevel", Math.min(3, level + 1), "tradeVolumeInUsdt24h", day, "fee", fee,
                "tradeVolumeInUsdt30d", vol, "platformTokenAvgHolding30d", hold, "btmxAvgHolding30d", hold);
    }

    // ----- log in -----

    private static Object login(Routes.Call c, Exchange.User u, String account) {
        if (u == null || !c.ex.checkPassword(u, account, c.b("hashedPwd"))) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "Incorrect account or password");
        }
        if (u.frozen) {
            throw new ApiError(ApiError.BAD_REQUEST, "This account is frozen");
        }
        if (u.twoFactorSecret != null) {
            // With an authenticator bound the log in finishes at verify-code / login/device; the
            // token given now only identifies the half-done log in.
            String token = c.ex.login(u);
            synchronized (c.ex) {
                c.ex.codes.put("2fa-pending|" + token, u.uid);
                c.ex.sessions.remove(token);
            }
            JsonObject j = userJson(c.ex, u, token);
            j.addProperty("loginSuccessful", false);
            return j;
        }
        return loggedIn(c, u);
    }

    /**
     * The identity and email an ID token names: its "sub" and "email" claims when it is a JWT,
     * else the token itself and no email.
     */
    private static String[] ssoIdentity(String tokenId) {
        String[] parts = tokenId.split("\\.");
        if (parts.length == 3) {
            try {
                JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                String sub = claims.has("sub") ? claims.get("sub").getAsString() : tokenId;
                return new String[]{sub, claims.has("email") ? claims.get("email").getAsString() : null};
            } catch (RuntimeException notJwt) {
                // Not a JWT after all: the token itself names the identity.
            }
        }
        return new String[]{tokenId, null};
    }

    private static Exchange.User linkedUser(Routes.Call c, int brand, String identity) {
        synchronized (c.ex) {
            for (Exchange.User u : c.ex.users.values()) {
                String[] link = u.ssoLinks.get(brand);
                if (link != null && link[0].equals(identity)) {
                    return u;
                }
            }
        }
        return null;
    }

    /** A sign-in brand's row of the connections sheet: linked (status 1) with its email, or not. */
    private static JsonObject ssoLink(Exchange.User u, int brand) {
        String[] link = u.ssoLinks.get(brand);
        return J.obj("brand", brand, "email", link == null || link[1] == null ? "" : link[1], "status", link == null ? 0 : 1);
    }

    /** The identity kept under the request's ascendexTokenId by the sign-in check. */
    private static JsonObject ssoToken(Routes.Call c) {
        String kept;
        synchronized (c.ex) {
            kept = c.ex.codes.get("sso|" + c.b("ascendexTokenId"));
        }
        if (kept == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "The sign-in has expired, sign in again");
        }
        return JsonParser.parseString(kept).getAsJsonObject();
    }

    /** Links the request's identity to the user and logs the user in. */
    private static Object linkSso(Routes.Call c, Exchange.User u) {
        JsonObject identity = ssoToken(c);
        String email = identity.get("email").getAsString();
        synchronized (c.ex) {
            u.ssoLinks.put(identity.get("brand").getAsInt(),
                    new String[]{identity.get("sub").getAsString(), email.isEmpty() ? null : email});
        }
        return loggedIn(c, u);
    }

    /** A successful log in: a new session, its token in the user and in the authtoken cookie. */
    static Object loggedIn(Routes.Call c, Exchange.User u) {
        String token = c.ex.login(u);
        return Routes.Reply.header(userJson(c.ex, u, token), "Set-Cookie", "authtoken=" + token + "; Path=/; HttpOnly");
    }

    private static Exchange.User pendingOrUser(Routes.Call c) {
        String uid;
        synchronized (c.ex) {
            uid = c.ex.codes.get("2fa-pending|" + c.token());
        }
        if (uid != null) {
            return c.ex.users.get(uid);
        }
        return c.user();
    }

    /** Finishes a log in held back for the authenticator (or a device check). */
    private static Object completeLogin(Routes.Call c) {
        String uid;
        synchronized (c.ex) {
            uid = c.ex.codes.remove("2fa-pending|" + c.token());
        }
        Exchange.User u = uid == null ? c.userOrNull() : c.ex.users.get(uid);
        if (u == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "The log in has expired, please log in again");
        }
        String ga = J.first(c.body, GA_FIELDS);
        if (u.twoFactorSecret != null && !ga.isEmpty() && !totpOk(u.twoFactorSecret, ga)) {
            synchronized (c.ex) {
                c.ex.codes.put("2fa-pending|" + c.token(), u.uid);
            }
            throw new ApiError(ApiError.WRONG_CODE, "Incorrect authenticator code");
        }
        checkCode(c, u, "login");
        return loggedIn(c, u);
    }

    static JsonObject userJson(Exchange ex, Exchange.User u, String token) {
        synchronized (ex) {
            return J.obj("uid", u.uid, "userId", u.uid, "username", u.name(), "usernameOriginal", u.username == null ? "" : u.username,
                    "email", u.email, "phone", u.phone, "dialCode", u.dialCode, "areaCode", u.dialCode,
                    "registration", u.email.isEmpty() ? "phone" : "email", "notification", u.emailNotify ? "email" : "",
                    "authorization", token, "accountGroup", Exchange.ACCOUNT_GROUP, "loginSuccessful", true,
                    "twoFactorRequired", u.twoFactorSecret != null, "useAdminTwoFactor", false, "isAdmin", false,
                    "adminEmail", false, "adminPhone", false, "phoneAuthVerifiedLogin", !u.phone.isEmpty(),
                    "antiPhishingCodeSet", u.antiPhishingSet, "chainDreamMiningUser", u.miningPaidUntil > 0,
                    "futureTermsAccepted", u.futuresTerms ? 1 : 0, "marginTermsAccepted", u.marginTerms ? 2 : 0,
                    "initEarnDate", u.registered, "miningOutputOption", u.miningOption);
        }
    }

    // ----- registration -----

    private static Object registerSendCode(Routes.Call c, String account, String dialCode) {
        String id = dialCode == null ? account : dialCode + account;
        if (id.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "Enter an email or phone number");
        }
        if (c.ex.findByAccount(id) != null) {
            throw new ApiError(ApiError.ALREADY_EXISTS, "This account is already registered");
        }
        c.ex.sendCode(id, "register");
        return new JsonObject();
    }

    /**
     * Registration. The request with the password opens the registration and sends its code; the
     * request with the code (plain or encrypted) completes it and logs the new user in.
     */
    private static Object register(Routes.Call c, String account, String dialCode) {
        String id = dialCode == null ? account : dialCode + account;
        if (id.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "Enter an email or phone number");
        }
        String hash = c.b("hashedPwd");
        if (!hash.isEmpty()) {
            if (c.ex.findByAccount(id) != null) {
                throw new ApiError(ApiError.ALREADY_EXISTS, "This account is already registered");
            }
            Exchange.User pending = new Exchange.User("pending");
            pending.email = dialCode == null ? account : "";
            pending.phone = dialCode == null ? "" : account;
            pending.dialCode = dialCode == null ? "" : dialCode;
            pending.passwordHashes.put(id, hash);
            pending.invitedBy = c.b("inviteCode", "referralCode");
            synchronized (c.ex) {
                c.ex.pending.put(id, pending);
            }
            c.ex.sendCode(id, "register");
            if (J.first(c.body, CODE_FIELDS).isEmpty() && J.first(c.body, ENCRYPTED_FIELDS).isEmpty()) {
                return new JsonObject();
            }
        }
        return registerComplete(c, id);
    }

    private static Object registerComplete(Routes.Call c, String id) {
        Exchange.User pending;
        synchronized (c.ex) {
            pending = c.ex.pending.get(id);
        }
        if (pending == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "Start the registration first");
        }
        checkCodeFor(c, List.of(id), "register");
        synchronized (c.ex) {
            c.ex.pending.remove(id);
        }
        Exchange.User u = c.ex.createUser(pending.email, pending.phone, pending.dialCode, null);
        u.passwordHashes.putAll(pending.passwordHashes);
        u.invitedBy = pending.invitedBy;
        return loggedIn(c, u);
    }

    private static Object setPassword(Routes.Call c, String id) {
        Exchange.User u = known(c, id);
        checkCodeFor(c, List.of(id), "recover");
        String hash = c.b("hashedPwd");
        if (hash.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "A new password is required");
        }
        synchronized (c.ex) {
            u.passwordHashes.put(id, hash);
        }
        return userJson(c.ex, u, "");
    }

    // ----- codes -----

    private static Exchange.User known(Routes.Call c, String account) {
        Exchange.User u = c.ex.findByAccount(account);
        if (u == null) {
            throw new ApiError(ApiError.NOT_FOUND, "This account is not registered");
        }
        return u;
    }

    /** The user an SSO bind names (by email, or by phone and dial code). */
    private static Exchange.User accountUser(Routes.Call c) {
        String account = c.b("email", "emailOrUsername");
        if (account.isEmpty()) {
            account = c.b("dialCode") + c.b("phone");
        }
        return known(c, account);
    }

    /** Sends a code for the purpose to the user's email and phone. */
    static Object sendCode(Routes.Call c, Exchange.User u, String purpose) {
        for (String account : accountsOf(u)) {
            c.ex.sendCode(account, purpose);
        }
        return new JsonObject();
    }

    private static Object sendCodeTo(Routes.Call c, String account, String purpose) {
        if (account.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "Enter an email or phone number");
        }
        c.ex.sendCode(account, purpose);
        return new JsonObject();
    }

    private static List<String> accountsOf(Exchange.User u) {
        List<String> out = new ArrayList<>();
        if (!u.email.isEmpty()) {
            out.add(u.email);
        }
        if (!u.phone.isEmpty()) {
            out.add(u.dialCode + u.phone);
        }
        out.add(u.uid);
        return out;
    }

    /** Checks the codes a request carries against the ones sent to the user for the purpose. */
    static void checkCode(Routes.Call c, Exchange.User u, String purpose) {
        List<String> accounts = accountsOf(u);
        if (u.twoFactorSecret != null) {
            String ga = J.first(c.body, GA_FIELDS);
            if (!ga.isEmpty() && !totpOk(u.twoFactorSecret, ga)) {
                throw new ApiError(ApiError.WRONG_CODE, "Incorrect authenticator code");
            }
        }
        checkCodeFor(c, accounts, purpose);
    }

    static void checkCodeFor(Routes.Call c, List<String> accounts, String purpose) {
        String plain = J.first(c.body, CODE_FIELDS);
        if (plain.isEmpty()) {
            plain = c.q("code");
        }
        boolean sent = false;
        for (String a : accounts) {
            String last = c.ex.lastCode(a, purpose);
            if (last != null) {
                sent = true;
                if (last.equals(plain.trim())) {
                    return;
                }
            }
        }
        if (!plain.isEmpty()) {
            throw new ApiError(ApiError.WRONG_CODE, "Incorrect verification code");
        }
        if (!J.first(c.body, ENCRYPTED_FIELDS).isEmpty() && !sent) {
            throw new ApiError(ApiError.WRONG_CODE, "Request a verification code first");
        }
    }

    /** True when the request's password hash matches any the user has. */
    private static boolean anyPassword(Routes.Call c, Exchange.User u) {
        String hash = c.b("hashedPwd");
        synchronized (c.ex) {
            for (String kept : u.passwordHashes.values()) {
                if (kept.equalsIgnoreCase(hash)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean switchValue(Routes.Call c) {
        String v = c.b("on", "status", "switchStatus", "enable", "notify", "value");
        return v.equalsIgnoreCase("true") || v.equals("1") || v.equalsIgnoreCase("on");
    }

    private static JsonObject bindWindow(Exchange.User u) {
        return J.obj("userId", u.uid, "status", u.phone.isEmpty() ? "unbound" : "bound", "phone", u.phone,
                "isVerified", !u.phone.isEmpty(), "showWin", false, "dialCode", u.dialCode);
    }

    // ----- authenticator codes (RFC 6238: 30 s steps, HMAC-SHA1, six digits) -----

    static boolean totpOk(String secret, String code) {
        long step = System.currentTimeMillis() / 30_000L;
        for (long s = step - 1; s <= step + 1; s++) {
            if (totp(secret, s).equals(code.trim())) {
                return true;
            }
        }
        return false;
    }

    static String totp(String secret, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(unbase32(secret), "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format(Locale.ROOT, "%06d", bin % 1_000_000);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String B32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private static String base32(String text) {
        byte[] data = text.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        StringBuilder sb = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte b : data) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                sb.append(B32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) {
            sb.append(B32.charAt((buffer << (5 - bits)) & 31));
        }
        return sb.toString();
    }

    private static byte[] unbase32(String s) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char ch : s.toUpperCase(Locale.ROOT).toCharArray()) {
            int v = B32.indexOf(ch);
            if (v < 0) {
                continue;
            }
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) {
                out.write((buffer >> (bits - 8)) & 0xff);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }

    // ----- referral -----

    private static List<Exchange.User> invitees(Routes.Call c, Exchange.User u, long within) {
        List<Exchange.User> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (c.ex) {
            for (Exchange.User o : c.ex.users.values()) {
                if (u.inviteCode.equalsIgnoreCase(o.invitedBy) && now - o.registered <= within) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    private static JsonObject inviteSummary(Routes.Call c, long within) {
        List<Exchange.User> list = invitees(c, c.user(), within);
        int traders = 0;
        int depositors = 0;
        synchronized (c.ex) {
            for (Exchange.User o : list) {
                for (Exchange.Order order : c.ex.orders) {
                    if (order.user == o) {
                        traders++;
                        break;
                    }
                }
                for (Exchange.WalletTx tx : c.ex.walletTxs) {
                    if (tx.user == o && tx.type.equals("deposit")) {
                        depositors++;
                        break;
                    }
                }
            }
        }
        return J.obj("inviteeCount", String.valueOf(list.size()), "depositCount", String.valueOf(depositors),
                "regRebate", "0", "futRebate", "0", "totRebate", "0", "regTraderCount", String.valueOf(traders),
                "futTraderCount", "0", "totTraderCount", String.valueOf(traders));
    }

    /** A page of rows in the page / pageSize / hasNext / data form, by the request's page. */
    static JsonObject page(Routes.Call c, JsonArray rows) {
        int page = Math.max(1, J.dec(c.b("page")).intValue());
        int size = J.dec(c.b("pageSize", "pagesize", "page_size", "limit")).intValue();
        size = size <= 0 ? 20 : size;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            data.add(rows.get(i));
        }
        return J.obj("page", page, "pageSize", size, "hasNext", rows.size() > page * size, "data", data);
    }

    private static String mask(String uid) {
        return uid.length() > 4 ? uid.substring(0, 2) + "****" + uid.substring(uid.length() - 2) : uid;
    }

    static String day(long time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(time));
    }
}
