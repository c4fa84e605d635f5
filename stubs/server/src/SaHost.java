// Backend stand-in (stubs/server): stands in for https://sa.api.example/v1/ — account deletion.
import java.util.*;

final class SaHost extends Host {
    String[] names() { return new String[]{"sa.api.example"}; }

    SaHost() {
        on("DELETE", "patient/{mobile_no}", USER, r -> {
            String phone = r.session.phone, asked = r.p("mobile_no").replaceAll("\\D", "");
            if (!asked.endsWith(phone)) throw fail(400, "You can delete only your own account");
            Db.Account a = Db.accounts.remove(phone);
            Db.tokens.values().removeIf(s -> phone.equals(s.phone));
            Db.refreshTokens.values().removeIf(s -> phone.equals(s.phone));
            Db.family.removeIf(l -> {
                boolean own = Objects.equals(l.get("patient_id"), a.patientId);
                Map<String, Object> p = Db.patient(str(l.get("consent_patient_id")));
                if (own && p != null && phone.equals(p.get("phone_number"))) p.put("deleted", Db.now());
                return own;
            });
            Db.patients.get(a.patientId).put("deleted", Db.now());
            Db.addresses.removeIf(x -> Objects.equals(x.get("patient_id"), a.patientId));
            return ok("Your account has been deleted", null);
        });
    }
}
