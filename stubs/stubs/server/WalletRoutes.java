// Stands in for the exchange's REST and websocket servers: balances, deposits, withdrawals and
// transfers.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Balances of every account as the wallet screens read them, deposit addresses, withdrawals (with
 * their address book) and transfers between accounts, all from the user's holdings in
 * {@link Exchange}.
 */
final class WalletRoutes {
    /** The share of a small balance's worth taken when it turns into the platform token. */
    private static final BigDecimal DUST_FEE = new BigDecimal("0.2");
    /** The kinds of credit that events pay into the wallet, as the event transfer records name them. */
    private static final List<String> EVENT_TRANSFER_TYPES = List.of("Airdrop", "Reward");

    private WalletRoutes() {
    }

    static void register(Routes r) {
        r.get("/{group}/api/t/v3/all-balance", c -> {
            Exchange.User u = c.user();
            BigDecimal cash = c.ex.accountValue(u, "cash");
            // The margin account counts net of its debt, as its risk answer takes it.
            BigDecimal margin = c.ex.accountValue(u, "margin").subtract(c.ex.marginDebt(u));
            BigDecimal futures = c.ex.accountValue(u, "futures");
            BigDecimal invest = c.ex.accountValue(u, "investment");
            BigDecimal mining = c.ex.accountValue(u, "mining");
            // The total counts the copy trading and options accounts too, which have no field of their own here.
            BigDecimal others = c.ex.accountValue(u, CopyRoutes.COPY_ACCOUNT).add(c.ex.accountValue(u, "options"));
            return J.obj("totalBalanceInUSDT", cash.add(margin).add(futures).add(invest).add(mining).add(others), "cashBalanceInUSDT", cash,
                    "marginBalanceInUSDT", margin, "futuresBalanceInUSDT", futures, "investmentBalanceInUSDT", invest,
                    "miningBalanceInUSDT", mining, "dotBalanceInUSDT", "0");
        });
        r.get("/{group}/api/t/v2/spot-balance", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            for (Exchange.Asset a : c.ex.assets.values()) {
                out.add(coinAsset(c, u, a.code));
            }
            // The US dollar cash balance (fiat funds), which no chain carries.
            JsonObject usd = coinAsset(c, u, "USD");
            usd.addProperty("assetName", "US Dollar");
            usd.addProperty("assetType", "Fiat");
            out.add(usd);
            return out;
        });
        r.get("/{group}/api/t/v1/spot-balance", c -> coinAsset(c, c.user(), asset(c)));
        r.get("/{group}/api/t/v3/cash/balance", c -> simpleBalance(c, c.user(), "cash", asset(c)));
        r.get("/{group}/api/t/v1/cash/balance", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            for (Exchange.Asset a : c.ex.assets.values()) {
                if (c.q("asset").isEmpty() || c.q("asset").equalsIgnoreCase(a.code)) {
                    out.add(simpleBalance(c, u, "cash", a.code));
                }
            }
            return out;
        });
        r.get("/{group}/api/t/v1/margin-balance", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            for (Exchange.Asset a : c.ex.assets.values()) {
                out.add(coinAsset(c, u, a.code));
            }
            return out;
        });
        r.get("/{group}/api/t/v3/margin/balance", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            for (Exchange.Asset a : c.ex.assets.values()) {
                out.add(marginAsset(c.ex, u, a.code));
            }
            return out;
        });
        r.get("/{group}/api/t/v1/margin/margin-view-balance", c -> marginBalance(c.ex, c.user(), c.q("symbol")));
        r.get("/{group}/api/t/v2/margin/risk", c -> marginRisk(c.ex, c.user()));
        r.get("/{group}/api/t/v1/margin/borrow-history", c -> {
            c.user();
            return AccountRoutes.page(c, new JsonArray());
        });
        r.get("/{group}/api/t/v1/finance-balance", c -> {
            Exchange.User u = c.user();
            if (!c.q("asset").isEmpty()) {
                return financeAsset(c, u, c.q("asset"));
            }
            JsonArray out = new JsonArray();
            for (Exchange.Asset a : c.ex.assets.values()) {
                out.add(financeAsset(c, u, a.code));
            }
            return out;
        });
        r.get("/{group}/api/t/v3/assets-with-rank", c -> {
            Exchange.User u = c.userOrNull();
            JsonArray out = new JsonArray();
            for (Exchange.Asset a : c.ex.assets.values()) {
                Exchange.Holding h = u == null ? new Exchange.Holding() : u.holding("cash", a.code);
                out.add(J.obj("assetCode", a.code, "assetName", a.name, "assetType", "Crypto", "logoUrl", MarketRoutes.logo(c, a.code),
                        "borrowable", true, "statusCode", "Normal", "statusMessage", "", "numConfirmations", a.chains.get(0).confirmations,
                        "nativeScale", a.scale, "canDeposit", true, "canWithdraw", true, "cashAccount", cashAccount(h),
                        "priceInUSDT", c.ex.usdPrice(a.code), "availableAmountInUsdt", c.ex.usdValue(a.code, h.available()).doubleValue()));
            }
            return out;
        });

        // ----- deposit -----
        r.get("/api/a/v2/wallet/deposit/address", c -> {
            Exchange.User u = c.user();
            Exchange.Asset a = knownAsset(c, asset(c));
            JsonArray addresses = new JsonArray();
            String only = c.q("blockchain");
            for (Exchange.Chain ch : a.chains) {
                if (!only.isEmpty() && !only.equalsIgnoreCase(ch.name)) {
                    continue;
                }
                addresses.add(J.obj("address", Exchange.depositAddress(u, a.code, ch.name), "chainName", ch.name,
                        "chainDisplayName", ch.name, "depositMinSize", ch.min.divide(BigDecimal.TEN), "destTag", Exchange.depositMemo(u, ch.name),
                        "tagType", ch.memoLabel == null ? "" : ch.memoLabel, "tips", new JsonArray(), "spcFlag", "",
                        "numConfirmations", ch.confirmations, "greyDepositButton", false, "check", false));
            }
            return J.obj("asset", a.code, "assetName", a.name, "notes", "Send only " + a.code + " to this address.", "address", addresses);
        });
        r.get("/api/a/v2/wallet/deposit/synthetic-asset-address", c -> {
            Exchange.Asset a = knownAsset(c, asset(c));
            return J.obj("asset", a.code, "assetName", a.name, "underlyingToken", new JsonArray());
        });
        r.get("/api/a/v1/wallet/deposit-withdraw-tips", c -> new JsonArray());

        // ----- withdraw -----
        r.get("/api/a/v2/wallet/withdraw/info", c -> {
            Exchange.User u = c.user();
            Exchange.Asset a = knownAsset(c, asset(c));
            Exchange.Holding h = u.holding("cash", a.code);
            JsonArray chains = new JsonArray();
            for (Exchange.Chain ch : a.chains) {
                chains.add(J.obj("chainName", ch.name, "chainDisplayName", ch.name, "fee", ch.fee, "minWithdrawSize", ch.min,
                        "regex", ".+", "tagType", ch.memoLabel == null ? "" : ch.memoLabel,
                        "tagId", ch.memoLabel == null ? "" : "destTag", "tagRegex", ch.memoLabel == null ? "" : "^[0-9]{1,10}$",
                        "greyWithdrawButton", false, "check", false));
            }
            BigDecimal btc = c.ex.usdPrice("BTC");
            return J.obj("asset", a.code, "assetName", a.name, "nativeScale", a.scale, "availableAmount", h.available().doubleValue(),
                    "totalAmount", h.total.doubleValue(), "inOrderAmount", h.locked.doubleValue(),
                    "cumulatedAmount", withdrawnToday(c, u).doubleValue(), "totalLimitAmount", withdrawLimit(u),
                    "btcPrice", btc.signum() == 0 ? "0" : J.plain(c.ex.usdPrice(a.code).divide(btc, 10, RoundingMode.HALF_UP)),
                    "chainData", chains);
        });
        r.get("/api/a/v2/wallet/withdraw/synthetic-wallet-info", c -> {
            Exchange.User u = c.user();
            Exchange.Asset a = knownAsset(c, asset(c));
            Exchange.Holding h = u.holding("cash", a.code);
            return J.obj("asset", a.code, "assetName", a.name, "availableAmount", h.available().doubleValue(),
                    "totalAmount", h.total.doubleValue(), "inOrderAmount", h.locked.doubleValue(),
                    "cumulatedAmount", withdrawnToday(c, u).doubleValue(), "totalLimitAmount", withdrawLimit(u),
                    "btcValue", 0, "underlyingToken", new JsonArray());
        });
        r.post("/api/a/v1/wallet/withdraw/pre-qualification-check", c -> {
            Exchange.User u = c.user();
            if (u.kycLevel < 1) {
                throw new ApiError(ApiError.BAD_REQUEST, "Complete identity verification before withdrawing");
            }
            return new JsonObject();
        });
        r.post("/api/a/v1/auth/wallet/withdraw/send-code", c -> AccountRoutes.sendCode(c, c.user(), "withdraw"));
        r.post("/api/a/v1/auth/wallet/withdraw/withdraw-verify", c -> {
            Exchange.User u = c.user();
            AccountRoutes.checkCode(c, u, "withdraw");
            JsonObject addr = c.body.has("addrData") && c.body.get("addrData").isJsonObject()
                    ? c.body.getAsJsonObject("addrData") : c.body;
            String address = J.str(addr, "address");
            String memo = "";
            for (Map.Entry<String, JsonElement> e : addr.entrySet()) {
                if (!e.getKey().equals("address")) {
                    memo = e.getValue().getAsString();
                }
            }
            Exchange.WalletTx tx = c.ex.withdraw(u, c.b("asset").toUpperCase(Locale.ROOT), c.b("blockChain", "blockchain", "chainName"),
                    c.dec("amount"), address, memo);
            return J.obj("requestId", tx.id, "status", tx.status);
        });
        r.delete("/api/a/v1/auth/wallet/withdraw", c -> {
            c.ex.cancelWithdraw(c.user(), c.b("requestId"));
            return new JsonObject();
        });
        r.get("/api/a/v1/auth/wallet/withdraw/address/list", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            for (Exchange.WithdrawAddress a : u.addressBook) {
                if (c.q("asset").isEmpty() || c.q("asset").equalsIgnoreCase(a.asset)) {
                    out.add(walletJson(a));
                }
            }
            return out;
        });
        r.get("/api/a/v1/auth/wallet/withdraw/address/{asset}", c -> {
            Exchange.User u = c.user();
            String asset = c.p("asset").toUpperCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (Exchange.WithdrawAddress a : u.addressBook) {
                if (a.asset.equalsIgnoreCase(asset)) {
                    out.add(walletJson(a));
                }
            }
            return J.obj("asset", asset, "wallets", out);
        });
        r.post("/api/a/v1/auth/wallet/withdraw/address/send-code", c -> {
            AccountRoutes.sendCode(c, c.user(), "address");
            return J.obj("sent", true);
        });
        r.post("/api/a/v1/auth/wallet/withdraw/address/verify-code", c -> {
            Exchange.User u = c.user();
            AccountRoutes.checkCode(c, u, "address");
            JsonObject wallet = c.body.has("wallet") && c.body.get("wallet").isJsonObject() ? c.body.getAsJsonObject("wallet") : new JsonObject();
            JsonObject addr = wallet.has("addrData") && wallet.get("addrData").isJsonObject() ? wallet.getAsJsonObject("addrData") : c.body;
            String address = J.str(addr, "address");
            if (address.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "The address is empty");
            }
            String memo = "";
            for (Map.Entry<String, JsonElement> e : addr.entrySet()) {
                if (!e.getKey().equals("address")) {
                    memo = e.getValue().getAsString();
                }
            }
            Exchange.WithdrawAddress a = new Exchange.WithdrawAddress(c.ex.newId("A"), c.b("asset", "assetCode").toUpperCase(Locale.ROOT),
                    c.b("blockchain", "chainName"), address, memo, c.b("label"));
            synchronized (c.ex) {
                u.addressBook.add(a);
            }
            return J.obj("addressId", a.id);
        });
        r.delete("/api/a/v1/auth/wallet/withdraw/address/{asset}", c -> {
            Exchange.User u = c.user();
            String id = c.b("addressId");
            synchronized (c.ex) {
                boolean removed = u.addressBook.removeIf(a -> a.id.equals(id));
                if (!removed) {
                    throw new ApiError(ApiError.NOT_FOUND, "No such address");
                }
            }
            return J.obj("addressId", id);
        });
        r.get("/api/a/v1/wallet/transactions", c -> {
            Exchange.User u = c.user();
            String asset = c.q("asset");
            String type = c.q("txType").toLowerCase(Locale.ROOT);
            long from = J.dec(c.q("startTs")).longValue();
            long to = c.q("endTs").isEmpty() ? Long.MAX_VALUE : J.dec(c.q("endTs")).longValue();
            JsonArray rows = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.WalletTx tx : c.ex.walletTxs) {
                    if (tx.user != u || (!asset.isEmpty() && !asset.equalsIgnoreCase(tx.asset)) || tx.time < from || tx.time > to
                            || (!type.isEmpty() && !tx.type.startsWith(type.substring(0, Math.min(4, type.length()))))) {
                        continue;
                    }
                    rows.add(J.obj("requestId", tx.id, "asset", tx.asset, "amount", tx.amount, "commission", tx.fee,
                            "networkTransactionId", tx.txId, "status", tx.status, "transactionType", tx.type,
                            "blockchain", tx.chain, "time", tx.time, "numConfirmed", tx.confirmed,
                            "numConfirmations", c.ex.assets.get(tx.asset).chains.get(0).confirmations,
                            "destAddress", J.obj("address", tx.address, "destTag", tx.memo)));
                }
            }
            return AccountRoutes.page(c, rows);
        });

        // ----- transfer -----
        r.post("/{group}/api/t/v1/transfer", c -> {
            Exchange.Transfer t = c.ex.transfer(c.user(), c.b("asset").toUpperCase(Locale.ROOT), c.dec("amount"),
                    c.b("fromAccount"), c.b("toAccount"));
            return J.obj("id", t.id);
        });
        r.post("/{group}/api/t/v2/futures/transfer/deposit", c -> {
            if (!c.b("toRalvoVoWithTraderId").isEmpty()) {
                CopyRoutes.adjustFund(c, c.b("toRalvoVoWithTraderId"), c.dec("amount"), true);
                return new JsonObject();
            }
            c.ex.transfer(c.user(), c.b("asset").isEmpty() ? "USDT" : c.b("asset").toUpperCase(Locale.ROOT), c.dec("amount"), "cash", "futures");
            return new JsonObject();
        });
        r.post("/{group}/api/t/v2/futures/transfer/withdraw", c -> {
            if (!c.b("toRalvoVoWithTraderId").isEmpty()) {
                CopyRoutes.adjustFund(c, c.b("toRalvoVoWithTraderId"), c.dec("amount"), false);
                return new JsonObject();
            }
            c.ex.transfer(c.user(), c.b("asset").isEmpty() ? "USDT" : c.b("asset").toUpperCase(Locale.ROOT), c.dec("amount"), "futures", "cash");
            return new JsonObject();
        });
        r.post("/{group}/api/t/v2/transfer/record", c -> {
            Exchange.User u = c.user();
            String asset = c.b("asset");
            JsonArray rows = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.Transfer t : c.ex.transfers) {
                    if (t.user == u && (asset.isEmpty() || asset.equalsIgnoreCase(t.asset))) {
                        rows.add(J.obj("asset", t.asset, "amount", t.amount, "fromAccount", t.from, "toAccount", t.to,
                                "status", "Success", "time", t.time));
                    }
                }
            }
            return AccountRoutes.page(c, rows);
        });
        // The credits that the exchange's own events paid into the wallet (a launchpool's awards
        // received are a "Reward"), newest first, of the type, asset and span asked for.
        r.get("/api/e/v2/event-transfer-record", c -> {
            Exchange.User u = c.user();
            String type = c.q("transferType");
            String asset = c.q("asset");
            long from = c.q("startTime").isEmpty() ? 0 : Long.parseLong(c.q("startTime"));
            long to = c.q("endTime").isEmpty() ? Long.MAX_VALUE : Long.parseLong(c.q("endTime"));
            JsonArray rows = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.Record rec : c.ex.records) {
                    if (rec.user == u && EVENT_TRANSFER_TYPES.contains(rec.kind) && (type.isEmpty() || type.equals(rec.kind))
                            && (asset.isEmpty() || asset.equalsIgnoreCase(rec.asset)) && rec.time >= from && rec.time <= to) {
                        rows.add(J.obj("asset", rec.asset, "amount", J.plain(rec.amount), "transferType", rec.kind,
                                "status", "Success", "time", rec.time));
                    }
                }
            }
            return AccountRoutes.page(c, rows);
        });
        r.get("/api/e/v2/event-transfer-type", c -> J.arr(EVENT_TRANSFER_TYPES));

        // ----- small balances -----
        r.get("/api/e/v2/mining/small-assets", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            BigDecimal btc = c.ex.usdPrice("BTC");
            synchronized (c.ex) {
                for (Map.Entry<String, Exchange.Holding> e : u.accounts.get("cash").entrySet()) {
                    BigDecimal usd = c.ex.usdValue(e.getKey(), e.getValue().available());
                    if (e.getValue().available().signum() > 0 && usd.compareTo(BigDecimal.TEN) < 0 && !e.getKey().equals("USDT")
                            && !e.getKey().equals(Exchange.PLATFORM_TOKEN)) {
                        out.add(J.obj("assetCode", e.getKey(), "assetName", c.ex.assets.get(e.getKey()).name,
                                "logoUrl", MarketRoutes.logo(c, e.getKey()), "availableAmount", e.getValue().available(),
                                "btcValue", btc.signum() == 0 ? BigDecimal.ZERO : usd.divide(btc, 8, RoundingMode.HALF_UP),
                                "platformTokenValue", c.ex.usdPrice(Exchange.PLATFORM_TOKEN).signum() == 0 ? BigDecimal.ZERO
                                        : usd.divide(c.ex.usdPrice(Exchange.PLATFORM_TOKEN), 8, RoundingMode.DOWN), "check", false));
                    }
                }
            }
            return out;
        });
        // Small balances turn into the platform token; one request's conversions share its id.
        r.post("/api/e/v2/mining/small-assets/convert", c -> {
            Exchange.User u = c.user();
            JsonElement list = c.body.has("assets") ? c.body.get("assets") : c.body.get("items");
            String requestId = c.ex.newId("SA");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    String asset = e.isJsonPrimitive() ? e.getAsString() : J.first(e.getAsJsonObject(), "assetCode", "asset");
                    BigDecimal amount = u.holding("cash", asset).available();
                    BigDecimal token = c.ex.usdPrice(Exchange.PLATFORM_TOKEN);
                    if (amount.signum() > 0 && token.signum() > 0) {
                        // The balance's worth in the platform token, less the fee the app states
                        // (20%); the fee is recorded beside the conversion, under its id.
                        BigDecimal worth = amount.multiply(c.ex.usdPrice(asset)).divide(token, 8, RoundingMode.DOWN);
                        BigDecimal fee = worth.multiply(DUST_FEE).setScale(8, RoundingMode.UP);
                        synchronized (c.ex) {
                            c.ex.debit(u, "cash", asset, amount);
                            c.ex.credit(u, "cash", Exchange.PLATFORM_TOKEN, worth.subtract(fee));
                            Exchange.Record rec = new Exchange.Record(c.ex.newId("R"), u, "dust", asset, amount, worth.subtract(fee), requestId);
                            c.ex.records.add(0, rec);
                            c.ex.records.add(0, new Exchange.Record(c.ex.newId("R"), u, "dustFee", Exchange.PLATFORM_TOKEN, fee, BigDecimal.ZERO, rec.id));
                        }
                    }
                }
            }
            return J.obj("requestId", requestId);
        });
        r.get("/api/e/v2/mining/small-assets/history", c -> {
            Map<String, JsonObject> byRequest = new java.util.LinkedHashMap<>();
            for (Exchange.Record rec : c.ex.records(c.user(), "dust")) {
                JsonObject row = byRequest.computeIfAbsent(rec.ref, k -> J.obj("requestId", k, "time", rec.time, "status", "Success",
                        "platformToken", Exchange.PLATFORM_TOKEN, "platformTokenAmount", "0", "fee", "0", "expansion", false,
                        "smallAsset", new JsonArray()));
                row.addProperty("platformTokenAmount", J.plain(J.dec(J.str(row, "platformTokenAmount")).add(rec.cost)));
                row.addProperty("fee", J.plain(J.dec(J.str(row, "fee")).add(dustFee(c.ex, rec))));
                row.getAsJsonArray("smallAsset").add(dust(c.ex, rec));
            }
            return AccountRoutes.page(c, J.arr(byRequest.values()));
        });
        r.get("/api/e/v2/mining/small-assets/{requestId}", c -> {
            JsonArray out = new JsonArray();
            for (Exchange.Record rec : c.ex.records(c.user(), "dust")) {
                if (rec.ref.equals(c.p("requestId"))) {
                    out.add(dust(c.ex, rec));
                }
            }
            return out;
        });

        // ----- futures account -----
        r.get("/api/t/v2/futures/collateral", c -> {
            Exchange.User u = c.userOrNull();
            JsonArray out = new JsonArray();
            for (Exchange.Asset a : c.ex.assets.values()) {
                BigDecimal bal = u == null ? BigDecimal.ZERO : u.holding("futures", a.code).total;
                out.add(J.obj("asset", a.code, "assetName", a.name, "conversionFactor", "1", "discountFactor", a.code.startsWith("USD") ? "1" : "0.9",
                        "displayName", a.code, "statusCode", "Normal", "maxTransferable", u == null ? BigDecimal.ZERO : u.holding("futures", a.code).available(),
                        "balance", bal, "referencePrice", c.ex.usdPrice(a.code), "balanceD", bal.doubleValue()));
            }
            return out;
        });
        r.get("/{group}/api/t/v2/futures/position", c -> Boolean.parseBoolean(c.q("isRalvoVo")) ? CopyRoutes.copyAccount(c) : TradeRoutes.futuresAccount(c, c.user()));
        r.get("/{group}/api/t/v1/profile/total-portfolio-value-hist", WalletRoutes::portfolioHistory);
        r.get("/{group}/api/t/v1/profile/account-balance", WalletRoutes::accountBalance);
    }

    /** Every asset the user holds, by account, with its value in USDT. */
    private static Object accountBalance(Routes.Call c) {
        Exchange.User u = c.user();
        JsonArray assets = new JsonArray();
        double total = 0;
        synchronized (c.ex) {
            for (Exchange.Asset a : c.ex.assets.values()) {
                double price = c.ex.usdPrice(a.code).doubleValue();
                double cash = u.holding("cash", a.code).total.doubleValue();
                double margin = u.holding("margin", a.code).total.doubleValue();
                double futures = u.holding("futures", a.code).total.doubleValue();
                double earn = 0;
                for (Exchange.EarnPosition p : c.ex.earnPositions) {
                    if (p.user == u && p.product.asset.equals(a.code)) {
                        earn += p.amount.add(p.reward).doubleValue();
                    }
                }
                double notional = (cash + margin + futures + earn) * price;
                if (notional == 0) {
                    continue;
                }
                total += notional;
                Exchange.Market m = c.ex.markets.get(a.code + "/USDT");
                assets.add(J.obj("assetCode", a.code, "assetName", a.name, "totalNotional", notional, "spotPrice", price,
                        "cashAmount", cash, "earnAmount", earn, "cashAccount", J.obj("notional", cash * price, "amount", cash),
                        "earnAccount", J.obj("notional", earn * price, "amount", earn),
                        "marginAccount", J.obj("notional", margin * price, "collateral", margin, "borrowingAmount", 0, "interestAmount", 0),
                        "futuresAccount", J.obj("notional", futures * price, "collateral", futures, "position", 0),
                        "current", J.obj("ts", System.currentTimeMillis(), "p", price), "checkout", false, "oneClickConversion", true,
                        "ret24h", m == null ? "0" : J.plain(m.change()), "logoUrl", MarketRoutes.logo(c, a.code), "ID", a.code));
            }
        }
        for (JsonElement e : assets) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("exposurePercentage", String.format(Locale.ROOT, "%.2f", total == 0 ? 0 : o.get("totalNotional").getAsDouble() / total * 100));
            o.addProperty("distribution", o.get("exposurePercentage").getAsString());
        }
        return J.obj("total", total, "notionalLong", String.valueOf(total), "notionalShort", "0", "ts", System.currentTimeMillis(),
                "assets", assets);
    }

    /**
     * The value of the user's present holdings in every account through time, priced with each
     * asset's hourly and daily closes; the present value counts the accounts as the wallet's total does.
     */
    private static Object portfolioHistory(Routes.Call c) {
        Exchange.User u = c.user();
        Map<String, BigDecimal> held = new java.util.LinkedHashMap<>();
        BigDecimal total = c.ex.marginDebt(u).negate();
        synchronized (c.ex) {
            for (String account : new String[]{"cash", "margin", "futures", "investment", "mining", "options", CopyRoutes.COPY_ACCOUNT}) {
                total = total.add(c.ex.accountValue(u, account));
                for (Map.Entry<String, Exchange.Holding> e : u.accounts.getOrDefault(account, Map.of()).entrySet()) {
                    // What the margin account borrowed is owed, not the user's.
                    held.merge(e.getKey(), e.getValue().total.subtract(e.getValue().borrowed), BigDecimal::add);
                }
            }
        }
        long now = System.currentTimeMillis();
        JsonArray hourly = series(c, held, "60", now - 24 * 3_600_000L, now);
        JsonArray daily = series(c, held, "1d", now - 365 * 86_400_000L, now);
        return J.obj("UID", u.uid, "current", J.obj("ts", now, "v", total.doubleValue()), "hourly", hourly, "daily", daily,
                "last24H", hourly, "last1W", tail(daily, 7), "last1M", tail(daily, 30), "last1Y", daily, "allTime", daily);
    }

    private static JsonArray series(Routes.Call c, Map<String, BigDecimal> held, String interval, long from, long to) {
        java.util.TreeMap<Long, Double> sums = new java.util.TreeMap<>();
        for (Map.Entry<String, BigDecimal> e : held.entrySet()) {
            if (e.getValue().signum() == 0) {
                continue;
            }
            if (e.getKey().startsWith("USD")) {
                for (JsonElement b : Bars.history(c.ex, "BTC/USDT", interval, from, to)) {
                    sums.merge(b.getAsJsonObject().get("ts").getAsLong(), e.getValue().doubleValue(), Double::sum);
                }
                continue;
            }
            for (JsonElement b : Bars.history(c.ex, e.getKey() + "/USDT", interval, from, to)) {
                JsonObject bar = b.getAsJsonObject();
                sums.merge(bar.get("ts").getAsLong(), bar.get("c").getAsDouble() * e.getValue().doubleValue(), Double::sum);
            }
        }
        JsonArray out = new JsonArray();
        sums.forEach((ts, v) -> out.add(J.obj("ts", ts, "v", Math.round(v * 100) / 100.0)));
        return out;
    }

    private static JsonArray tail(JsonArray a, int n) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, a.size() - n); i < a.size(); i++) {
            out.add(a.get(i));
        }
        return out;
    }

    static String asset(Routes.Call c) {
        String a = c.q("asset");
        if (a.isEmpty()) {
            a = c.b("asset", "assetCode", "coin");
        }
        return a.toUpperCase(Locale.ROOT);
    }

    private static Exchange.Asset knownAsset(Routes.Call c, String code) {
        Exchange.Asset a = c.ex.assets.get(code);
        if (a == null) {
            throw new ApiError(ApiError.NOT_FOUND, "Unknown asset " + code);
        }
        return a;
    }

    private static JsonObject cashAccount(Exchange.Holding h) {
        return J.obj("totalAmount", h.total, "availableAmount", h.available(), "inOrderAmount", h.locked);
    }

    /** A balance in the form of the spot and margin lists (NewCoinAsset, CashBalance). */
    static JsonObject coinAsset(Routes.Call c, Exchange.User u, String code) {
        Exchange.Asset a = c.ex.assets.get(code);
        synchronized (c.ex) {
            Exchange.Holding cash = u.holding("cash", code);
            Exchange.Holding margin = u.holding("margin", code);
            return J.obj("assetCode", code, "assetName", a == null ? code : a.name, "assetType", "Crypto",
                    "logoUrl", MarketRoutes.logo(c, code), "borrowable", true, "priceInUSDT", c.ex.usdPrice(code),
                    "priceInUSD", c.ex.usdPrice(code), "stakingType", EarnRoutes.stakingType(c.ex, u, code), "cashAccount", cashAccount(cash),
                    "marginAccount", J.obj("totalAmount", margin.total, "availableAmount", margin.available(),
                            "borrowedBalance", margin.borrowed, "interest", "0", "maxTransferable", margin.available(),
                            "maxBorrowable", margin.total.multiply(BigDecimal.valueOf(4))));
        }
    }

    private static JsonObject simpleBalance(Routes.Call c, Exchange.User u, String account, String code) {
        synchronized (c.ex) {
            Exchange.Holding h = u.holding(account, code);
            return J.obj("asset", code, "totalBalance", h.total, "availableBalance", h.available());
        }
    }

    private static JsonObject financeAsset(Routes.Call c, Exchange.User u, String code) {
        BigDecimal total = BigDecimal.ZERO;
        synchronized (c.ex) {
            for (Exchange.EarnPosition p : c.ex.earnPositions) {
                if (p.user == u && p.product.asset.equalsIgnoreCase(code)) {
                    total = total.add(p.amount).add(p.reward);
                }
            }
        }
        Exchange.Asset a = c.ex.assets.get(code.toUpperCase(Locale.ROOT));
        return J.obj("assetCode", code, "assetName", a == null ? code : a.name, "assetType", "Crypto",
                "logoUrl", MarketRoutes.logo(c, code), "priceInUSDT", c.ex.usdPrice(code), "stakingType", EarnRoutes.stakingType(c.ex, u, code),
                "cashAccount", J.obj("totalAmount", total, "availableAmount", total, "inOrderAmount", "0"));
    }

    static JsonObject marginAsset(Exchange ex, Exchange.User u, String code) {
        synchronized (ex) {
            Exchange.Holding h = u.holding("margin", code);
            // What an order may spend: what the account holds and what it may still borrow.
            BigDecimal max = h.available().add(ex.borrowRoom(u, code));
            return J.obj("asset", code, "totalAmount", h.total, "borrowedAmount", h.borrowed, "availableAmount", h.available(),
                    "interest", "0", "interestRate", "0.0002", "maxTransferable", h.available(), "maxSellable", max,
                    "maxSellableForMarketOrder", max);
        }
    }

    /** The margin balances of a pair's two assets (REST and the stream's margin-balance). */
    static JsonObject marginBalance(Exchange ex, Exchange.User u, String symbol) {
        Exchange.Market m = ex.markets.get(symbol);
        if (m == null) {
            throw new ApiError(ApiError.NOT_FOUND, "Unknown symbol " + symbol);
        }
        return J.obj("symbol", symbol, "baseAsset", marginAsset(ex, u, m.base), "quoteAsset", marginAsset(ex, u, m.quote));
    }

    /** The margin account's risk: its leverage is what it holds over what it holds net of its debt. */
    static JsonObject marginRisk(Exchange ex, Exchange.User u) {
        BigDecimal total = ex.accountValue(u, "margin");
        BigDecimal debt = ex.marginDebt(u);
        BigDecimal net = total.subtract(debt);
        return J.obj("totalBalanceInUSDT", total, "netBalanceInUSDT", net, "totalBorrowedInUSDT", debt,
                "effectiveInitialMargin", "0", "effectiveMaintenanceMargin", "0", "pointsBalance", "0",
                "currentLeverage", net.signum() > 0 ? total.divide(net, 2, RoundingMode.HALF_UP) : BigDecimal.ONE, "accountMaxLeverage", 5,
                "cushion", debt.signum() > 0 ? net.divide(debt, 2, RoundingMode.HALF_UP) : BigDecimal.valueOf(999));
    }

    private static JsonObject walletJson(Exchange.WithdrawAddress a) {
        return J.obj("addressId", a.id, "asset", a.asset, "label", a.label, "chainName", a.chain,
                "tagType", a.memo.isEmpty() ? "" : "Destination Tag", "tagId", a.memo.isEmpty() ? "" : "destTag",
                "addressInfo", J.obj("blockchain", a.chain, "addrData", J.obj("address", a.address, "destTag", a.memo)));
    }

    /** The user's daily withdrawal limit in BTC, as the KYC page names it: 2 at level 1, 100 above. */
    private static int withdrawLimit(Exchange.User u) {
        return u.kycLevel < 1 ? 0 : u.kycLevel == 1 ? 2 : 100;
    }

    /** What the user withdrew since midnight UTC, in BTC at today's prices. */
    private static BigDecimal withdrawnToday(Routes.Call c, Exchange.User u) {
        BigDecimal btc = c.ex.usdPrice("BTC");
        BigDecimal sum = BigDecimal.ZERO;
        long dayStart = System.currentTimeMillis() / 86_400_000L * 86_400_000L;
        synchronized (c.ex) {
            for (Exchange.WalletTx tx : c.ex.walletTxs) {
                if (tx.user == u && tx.type.equals("withdrawal") && tx.time >= dayStart && !tx.status.equals("Canceled")) {
                    sum = sum.add(c.ex.usdValue(tx.asset, tx.amount));
                }
            }
        }
        return btc.signum() == 0 ? BigDecimal.ZERO : sum.divide(btc, 8, RoundingMode.HALF_UP);
    }

    /** One small balance converted: the asset and amount, and the platform token it became. */
    private static JsonObject dust(Exchange ex, Exchange.Record rec) {
        return J.obj("assetCode", rec.asset, "amount", rec.amount, "platformTokenAmount", rec.cost, "fee", dustFee(ex, rec), "status", "Success");
    }

    /** The platform token taken as the fee of one small balance's conversion. */
    private static BigDecimal dustFee(Exchange ex, Exchange.Record rec) {
        for (Exchange.Record fee : ex.records(rec.user, "dustFee")) {
            if (fee.ref.equals(rec.id)) {
                return fee.amount;
            }
        }
        return BigDecimal.ZERO;
    }
}
