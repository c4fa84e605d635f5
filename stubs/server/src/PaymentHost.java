// Backend stand-in (stubs/server): stands in for https://payment.api.example/v1/ — payment methods, payment-SDK
// orders and sessions, their verification, card BIN offers, order payments, refunds and wallet top-ups.
// The server never completes a payment by itself: a payment stays pending, and verification answers unpaid,
// unless a test's own call (POST test/payment-result, the stand-in for the SDK's success report) set its result.
import java.time.*;
import java.util.*;

final class PaymentHost extends Host {
    static final List<Map<String, Object>> pays = new ArrayList<>(), refunds = new ArrayList<>();

    String[] names() { return new String[]{"payment.api.example"}; }

    PaymentHost() {
        on("GET", "payment-methods", USER, r -> {
            OrderHost.order(r, r.q("order_id"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Object m : list(Db.seedObj("commerce").get("payment_methods"))) if (Db.num(obj(m).get("is_active"), 0) == 1) l.add(obj(m));
            l.sort(Comparator.comparingInt(m -> Db.num(m.get("display_order"), 99)));
            return ok("Success", l);
        });
        on("POST", "order-payment", USER, r -> {
            Map<String, Object> a = r.attrs(), o = OrderHost.order(r, str(a.get("order_id")));
            if (Db.num(o.get("status"), 0) == 5) throw fail(400, "This order is cancelled");
            double excess = -OrderHost.payable(o);
            if (truthy(a.get("is_refund")) || excess > 0.005) {
                if (excess <= 0.005) throw fail(400, "Nothing to refund on this order");
                o.put("paid_amount", OrderHost.round(dbl(o.get("paid_amount"), 0) - excess));
                refund(o, excess);
                return ok("Rs " + OrderHost.fmt(excess) + " will be refunded", map("status", true));
            }
            double due = OrderHost.payable(o);
            if (due <= 0.005 || truthy(o.get("is_credit_customer"))) {
                OrderHost.confirm(o, due <= 0.005 ? "nothing to pay" : "billed to " + o.get("invoice_account"));
                return ok("Order booked", map("status", true));
            }
            return ok("Payment initiated", map("status", true, "dortarix_result", sdkOrder(newPay(r, "order", str(o.get("_id")), due))));
        });
        on("POST", "dortarix/order-create", USER, r -> {
            Map<String, Object> a = r.attrs();
            Map<String, Object> p = target(r, str(a.get("order_id")), dbl(a.get("amount"), -1));
            return ok("Payment order created", sdkOrder(p));
        });
        on("POST", "dortarix/order-session", USER, r -> {
            Map<String, Object> a = r.attrs();
            Map<String, Object> p = target(r, str(a.get("order_id")), dbl(a.get("amount"), -1)), me = PatientHost.me(r);
            Map<String, Object> pl = map("action", "paymentPage", "amount", OrderHost.fmt(dbl(p.get("amount"), 0)), "clientAuthToken", p.get("client_auth_token"),
                    "clientAuthTokenExpiry", p.get("client_auth_token_expiry"), "clientId", "labapp", "currency", "INR", "customerEmail", me.get("email"),
                    "customerId", p.get("customer_id"), "customerPhone", p.get("phone"), "environment", "sandbox", "merchantId", "labapp",
                    "metadata.merchantContainerList", Json.write(list(a.get("custom_wallet"))), "orderId", p.get("dortarix_order_id"), "returnUrl", "https://payments.example/ResponseHandling.aspx",
                    "udf1", p.get("order_id"), "udf2", p.get("kind"));
            return ok("Session created", map("order_id", p.get("dortarix_order_id"), "status", p.get("status"),
                    "sdk_payload", map("requestId", Db.id(), "service", "in.dortarix.hyperpay", "payload", pl)));
        });
        on("POST", "dortarix/order-verify", USER, r -> {
            Map<String, Object> p = latest(r, str(r.attrs().get("order_id")));
            if (p == null) throw fail(404, "No payment was started for this order");
            if (!"CHARGED".equals(p.get("status")))
                return map("status", 402, "message", "Payment not received; the order stays unpaid", "data", status(p));
            settle(p);
            return ok("Payment successful", status(p));
        });
        on("POST", "dortarix/cardbin-bank-offer", USER, r -> {
            String bin = Objects.toString(str(r.attrs().get("bin_number")), "").replaceAll("\\D", "");
            if (bin.length() < 6) throw fail(400, "Enter the first 6 digits of the card");
            for (Object b : list(Db.seedObj("commerce").get("card_bins")))
                if (bin.startsWith(str(obj(b).get("bin"))))
                    return ok("Success", map("bank_name", obj(b).get("bank_name"), "bin_number", bin.substring(0, 6), "type", obj(b).get("type")));
            throw fail(404, "No bank offer for this card");
        });
        on("GET", "refund-details", USER, r -> {
            List<Map<String, Object>> l = MasterHost.filter(refunds, x -> PatientHost.mineIds(r).contains(x.get("patient_id")));
            Collections.reverse(l);
            return ok("Success", paged(l, r));
        });
        on("POST", "wallet/topup/initiate", USER, r -> {
            Map<String, Object> a = r.attrs();
            double amt = dbl(a.get("amount"), 0);
            if (amt <= 0) throw fail(400, "Enter an amount to add");
            PatientHost.visible(r, str(a.get("patient_id")));
            Map<String, Object> p = newPay(r, "topup", "TOP" + Db.id().substring(16), amt);
            return ok("Top-up initiated", map("status", true, "dortarix_result", sdkOrder(p)));
        });
        on("POST", "wallet/topup/verify", USER, r -> {
            Map<String, Object> a = r.attrs(), p = latest(r, str(a.get("order_id")));
            if (p == null || !"topup".equals(p.get("kind"))) throw fail(404, "No top-up was started with this id");
            if (!"CHARGED".equals(p.get("status"))) return map("status", 402, "message", "Payment not received; nothing was added to the wallet");
            if (!truthy(p.get("settled"))) {
                p.put("settled", true);
                OrderHost.ledger(str(p.get("phone")), "Wallet top-up", dbl(p.get("amount"), 0), "topup", str(p.get("order_id")));
            }
            return ok("Rs " + OrderHost.fmt(dbl(p.get("amount"), 0)) + " added to your wallet", null);
        });
        // For tests only: the payment SDK's report of a payment's outcome (the stand-in SDK reports none by itself).
        on("POST", "test/payment-result", OPEN, r -> {
            Map<String, Object> b = r.attrs();
            String id = str(b.get("order_id")), st = Objects.toString(str(b.get("status")), "CHARGED").toUpperCase();
            for (int i = pays.size() - 1; i >= 0; i--) {
                Map<String, Object> p = pays.get(i);
                if ((Objects.equals(p.get("dortarix_order_id"), id) || Objects.equals(p.get("order_id"), id)) && !truthy(p.get("settled"))) {
                    p.put("status", st);
                    p.put("txn_id", "TXN" + Db.id().substring(12));
                    return ok("Payment result set", status(p));
                }
            }
            throw fail(404, "No open payment for " + id);
        });
    }

    static Map<String, Object> newPay(Req r, String kind, String id, double amount) {
        Map<String, Object> p = map("_id", Db.id(), "kind", kind, "order_id", id, "dortarix_order_id", "DX" + Db.id().substring(10).toUpperCase(), "amount", OrderHost.round(amount),
                "patient_id", r.session.patientId, "customer_id", r.session.patientId, "phone", r.session.phone, "status", "NEW", "client_auth_token", "tkn_" + Db.token(),
                "client_auth_token_expiry", LocalDateTime.now(ZoneOffset.UTC).plusMinutes(15).format(Db.ISO), "created_date_time", Db.now(), "settled", false);
        pays.add(p);
        return p;
    }

    /** The payment an SDK call is about: an open one by its SDK id or order id, else a new one for what is due on the order. */
    static Map<String, Object> target(Req r, String id, double amount) {
        Map<String, Object> p = latest(r, id);
        if (p != null && !truthy(p.get("settled")) && (amount < 0 || Math.abs(amount - dbl(p.get("amount"), 0)) < 0.01)) return p;
        Map<String, Object> o = OrderHost.order(r, id);
        OrderHost.draft(o);
        double due = OrderHost.payable(o);
        if (due <= 0.005) throw fail(400, "Nothing is due on this order");
        if (amount >= 0 && Math.abs(amount - due) > 0.01) throw fail(400, "The amount does not match the amount due (Rs " + OrderHost.fmt(due) + ")");
        return newPay(r, "order", str(o.get("_id")), due);
    }

    static Map<String, Object> latest(Req r, String id) {
        for (int i = pays.size() - 1; i >= 0; i--) {
            Map<String, Object> p = pays.get(i);
            if ((Objects.equals(p.get("dortarix_order_id"), id) || Objects.equals(p.get("order_id"), id)) && Objects.equals(p.get("phone"), r.session.phone)) return p;
        }
        Map<String, Object> o = id == null ? null : OrderHost.find(id);
        return o == null || o.get("_id").equals(id) ? null : latest(r, str(o.get("_id")));
    }

    static Map<String, Object> sdkOrder(Map<String, Object> p) {
        return map("order_id", p.get("dortarix_order_id"), "customer_id", p.get("customer_id"), "status", p.get("status"),
                "auth_token", map("client_auth_token", p.get("client_auth_token"), "client_auth_token_expiry", p.get("client_auth_token_expiry")));
    }

    static Map<String, Object> status(Map<String, Object> p) {
        return map("txn_id", p.get("txn_id"), "date", p.get("created_date_time"), "amount", dbl(p.get("amount"), 0), "status", p.get("status"));
    }

    /** Applies a payment the SDK reported charged to its order, once. */
    static void settle(Map<String, Object> p) {
        if (truthy(p.get("settled"))) return;
        p.put("settled", true);
        Map<String, Object> o = OrderHost.find(str(p.get("order_id")));
        if (o == null) return;
        o.put("paid_amount", OrderHost.round(dbl(o.get("paid_amount"), 0) + dbl(p.get("amount"), 0)));
        if (OrderHost.payable(o) <= 0.005) o.put("payment_status", 1);
        if (Db.num(o.get("status"), 0) == 0) OrderHost.confirm(o, "paid online");
        double cb = OrderHost.round(dbl(p.get("amount"), 0) * dbl(obj(Db.seedObj("commerce").get("wallet_rules")).get("cashback_percent"), 0) / 100);
        if (cb > 0) OrderHost.ledger(str(o.get("phone_number")), "Cashback on order " + o.get("order_unique_id"), cb, "cashback", str(o.get("_id")));
        OrderHost.note(o, "Payment received", "Rs " + OrderHost.fmt(dbl(p.get("amount"), 0)) + " received for order " + o.get("order_unique_id"));
    }

    /** Payments of an order in the PaymentInfoItem shape. */
    static List<Object> payments(String orderId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : pays)
            if (Objects.equals(p.get("order_id"), orderId) && "order".equals(p.get("kind"))) {
                List<Object> rf = new ArrayList<>();
                for (Map<String, Object> x : refunds) if (Objects.equals(x.get("payment_id"), p.get("_id"))) rf.add(map("id", x.get("transaction_id"), "amount", x.get("refund_amount")));
                out.add(map("_id", p.get("_id"), "order_id", orderId, "patient_id", p.get("patient_id"), "transaction_id", p.get("txn_id"), "amount", p.get("amount"),
                        "currency", "INR", "payment_method", 1, "payment_status", truthy(p.get("settled")) ? 1 : "NEW".equals(p.get("status")) || "CHARGED".equals(p.get("status")) ? 0 : 2,
                        "refund_amount", rf, "created_by", p.get("patient_id"), "created_date_time", p.get("created_date_time"), "modified_date_time", p.get("created_date_time"), "__v", 0,
                        "dortarix_payment_details", map("dortarix_order_id", p.get("dortarix_order_id"), "epg_txn_id", p.get("txn_id"), "gateway_id", 1, "gateway_name", "DORTARIX",
                                "payment_method", "CARD", "payment_method_type", "CARD")));
            }
        return out;
    }

    /** Refunds part of what was paid on an order, against its settled payments. */
    static void refund(Map<String, Object> o, double amount) {
        String pay = null;
        for (Map<String, Object> p : pays) if (Objects.equals(p.get("order_id"), o.get("_id")) && truthy(p.get("settled"))) pay = str(p.get("_id"));
        refunds.add(map("_id", Db.id(), "payment_id", pay, "transaction_id", "RF" + Db.id().substring(12), "order_id", o.get("order_unique_id"), "patient_id", o.get("patient_id"),
                "order_amount", dbl(o.get("total_pay_amount"), 0), "refund_amount", OrderHost.round(amount), "refund_status", 0, "payment_method", pay == null ? 3 : 1, "created_date_time", Db.now()));
        o.put("refund_amount", OrderHost.round(dbl(o.get("refund_amount"), 0) + (Db.num(o.get("status"), 0) == 5 ? 0 : amount)));
    }
}
