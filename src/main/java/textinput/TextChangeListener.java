package textinput;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.belnomex.azstickers.hzr_msj.activity.AdGunuMes;
import com.belnomex.azstickers.hzr_msj.activity.Cersenbeler;
import com.belnomex.azstickers.hzr_msj.activity.Doqquz_On_May;
import com.belnomex.azstickers.hzr_msj.activity.NovruzMes;
import com.belnomex.azstickers.hzr_msj.activity.QadinlarBayrami;
import com.belnomex.azstickers.hzr_msj.activity.QurbanMes;
import com.belnomex.azstickers.hzr_msj.activity.Ramazan;
import com.belnomex.azstickers.hzr_msj.activity.SevgiMes;
import com.belnomex.azstickers.hzr_msj.activity.YeniIlMes;

import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.MessageItem;

/**
 * One TextWatcher serves several screens. type selects the behavior, and target must be the
 * matching object or the cast throws ClassCastException. In onTextChanged, any type not listed
 * treats target as YeniIlMes.
 */
public final class TextChangeListener implements TextWatcher {
    public final int type;
    public final Object target;

    public TextChangeListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Nothing to do after the text changes.
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Nothing to do before the text changes.
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Object obj = this.target;
        switch (this.type) {
            case 5: {
                AdGunuMes adGunuMes = (AdGunuMes) obj;
                // The text comes from messageInput, not charSequence. It replaces every "---" in
                // each message.
                adGunuMes.dostummisifmesaj = adGunuMes.messageInput.getText().toString();
                // The list is cleared before parsing, so a JSON error leaves it empty or partly
                // filled.
                adGunuMes.items.clear();
                try {
                    // The asset JSON is parsed again on every text change.
                    JSONObject jSONObject5 = new JSONObject(adGunuMes.loadJSONFromAsset());
                    // A responseCode other than "200" only shows a toast, and employeesList is
                    // still read. A missing key throws JSONException and ends the handler.
                    if (!jSONObject5.getString("responseCode").equals("200")) {
                        Toast.makeText(adGunuMes.getApplicationContext(), "Xəta baş verdi ", 0).show();
                    }
                    JSONArray jSONArray5 = jSONObject5.getJSONArray("employeesList");
                    for (int i5 = 0; i5 < jSONArray5.length(); i5++) {
                        JSONObject jSONObject6 = jSONArray5.getJSONObject(i5);
                        // "a --- b" with input "x" becomes "a x b". Empty input just removes the
                        // marker, and messages without "---" are added unchanged.
                        String replaceAll = jSONObject6.getString("mesaj").contains("---") ? jSONObject6.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(adGunuMes.dostummisifmesaj)) : jSONObject6.getString("mesaj");
                        adGunuMes.items.add(new MessageItem(replaceAll));
                        // The adapter is notified after each added item.
                        adGunuMes.adapter.notifyDataSetChanged();
                    }
                    if (adGunuMes.items != null) {
                        // The adapter is attached to recyclerView once all messages are added.
                        adGunuMes.recyclerView.setAdapter(adGunuMes.adapter);
                    }
                } catch (JSONException e) {
                    // JSON errors are only logged, and the list keeps what was added before the
                    // failure.
                    e.printStackTrace();
                    break;
                }
                break;
            }
            case 6: {
                // Same flow as type 5 for Cersenbeler. messageInput fills each "---", and the
                // result is shown in recyclerView.
                Cersenbeler cersenbeler = (Cersenbeler) obj;
                cersenbeler.dostummisifmesaj = cersenbeler.messageInput.getText().toString();
                cersenbeler.items.clear();
                try {
                    JSONObject jSONObject7 = new JSONObject(cersenbeler.loadJSONFromAsset());
                    if (!jSONObject7.getString("responseCode").equals("200")) {
                        Toast.makeText(cersenbeler.getApplicationContext(), "Xəta baş verdi ", 0).show();
                    }
                    JSONArray jSONArray6 = jSONObject7.getJSONArray("employeesList");
                    for (int i6 = 0; i6 < jSONArray6.length(); i6++) {
                        JSONObject jSONObject8 = jSONArray6.getJSONObject(i6);
                        String replaceAll2 = jSONObject8.getString("mesaj").contains("---") ? jSONObject8.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(cersenbeler.dostummisifmesaj)) : jSONObject8.getString("mesaj");
                        cersenbeler.items.add(new MessageItem(replaceAll2));
                        cersenbeler.adapter.notifyDataSetChanged();
                    }
                    if (cersenbeler.items != null) {
                        cersenbeler.recyclerView.setAdapter(cersenbeler.adapter);
                    }
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
            }
            case 7: {
                // Same flow as type 5 for Doqquz_On_May, using messageInput and recyclerView.
                Doqquz_On_May doqquzOnMay = (Doqquz_On_May) obj;
                doqquzOnMay.dostummisifmesaj = doqquzOnMay.messageInput.getText().toString();
                doqquzOnMay.items.clear();
                try {
                    JSONObject jSONObject9 = new JSONObject(doqquzOnMay.loadJSONFromAsset());
                    if (!jSONObject9.getString("responseCode").equals("200")) {
                        Toast.makeText(doqquzOnMay.getApplicationContext(), "Xəta baş verdi ", 0).show();
                    }
                    JSONArray jSONArray7 = jSONObject9.getJSONArray("employeesList");
                    for (int i7 = 0; i7 < jSONArray7.length(); i7++) {
                        JSONObject jSONObject10 = jSONArray7.getJSONObject(i7);
                        String replaceAll3 = jSONObject10.getString("mesaj").contains("---") ? jSONObject10.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(doqquzOnMay.dostummisifmesaj)) : jSONObject10.getString("mesaj");
                        doqquzOnMay.items.add(new MessageItem(replaceAll3));
                        doqquzOnMay.adapter.notifyDataSetChanged();
                    }
                    if (doqquzOnMay.items != null) {
                        doqquzOnMay.recyclerView.setAdapter(doqquzOnMay.adapter);
                    }
                    return;
                } catch (JSONException e22) {
                    e22.printStackTrace();
                    return;
                }
            }
            case 8: {
                // Same flow as type 5, but the text comes from searchField into nameReplacement,
                // the asset is read by readJsonAsset and the list is messageList.
                NovruzMes novruzMes = (NovruzMes) obj;
                novruzMes.nameReplacement = novruzMes.searchField.getText().toString();
                novruzMes.messages.clear();
                try {
                    JSONObject jSONObject11 = new JSONObject(novruzMes.readJsonAsset());
                    if (!jSONObject11.getString("responseCode").equals("200")) {
                        Toast.makeText(novruzMes.getApplicationContext(), "Xəta baş verdi ", 0).show();
                    }
                    JSONArray jSONArray8 = jSONObject11.getJSONArray("employeesList");
                    for (int i8 = 0; i8 < jSONArray8.length(); i8++) {
                        JSONObject jSONObject12 = jSONArray8.getJSONObject(i8);
                        String replaceAll4 = jSONObject12.getString("mesaj").contains("---") ? jSONObject12.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(novruzMes.nameReplacement)) : jSONObject12.getString("mesaj");
                        novruzMes.messages.add(new MessageItem(replaceAll4));
                        novruzMes.adapter.notifyDataSetChanged();
                    }
                    if (novruzMes.messages != null) {
                        novruzMes.messageList.setAdapter(novruzMes.adapter);
                    }
                    return;
                } catch (JSONException e23) {
                    e23.printStackTrace();
                    return;
                }
            }
            case 9: {
                // Same flow as type 8 for QadinlarBayrami: searchField fills "---" and results go
                // to messageList.
                QadinlarBayrami qadinlarBayrami = (QadinlarBayrami) obj;
                qadinlarBayrami.nameReplacement = qadinlarBayrami.searchField.getText().toString();
                qadinlarBayrami.messages.clear();
                try {
                    JSONObject jSONObject13 = new JSONObject(qadinlarBayrami.readJsonAsset());
                    if (!jSONObject13.getString("responseCode").equals("200")) {
                        Toast.makeText(qadinlarBayrami.getApplicationContext(), "Xəta baş verdi ", 0).show();
                    }
                    JSONArray jSONArray9 = jSONObject13.getJSONArray("employeesList");
                    for (int i9 = 0; i9 < jSONArray9.length(); i9++) {
                        JSONObject jSONObject14 = jSONArray9.getJSONObject(i9);
                        String replaceAll5 = jSONObject14.getString("mesaj").contains("---") ? jSONObject14.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(qadinlarBayrami.nameReplacement)) : jSONObject14.getString("mesaj");
                        qadinlarBayrami.messages.add(new MessageItem(replaceAll5));
                        qadinlarBayrami.adapter.notifyDataSetChanged();
                    }
                    if (qadinlarBayrami.messages != null) {
                        qadinlarBayrami.messageList.setAdapter(qadinlarBayrami.adapter);
                    }
                    return;
                } catch (JSONException e24) {
                    e24.printStackTrace();
                    return;
                }
            }
            case 10: {
                // Same flow as type 8 for QurbanMes, using searchField, readJsonAsset and
                // messageList.
                QurbanMes qurbanMes = (QurbanMes) obj;
                qurbanMes.nameReplacement = qurbanMes.searchField.getText().toString();
                qurbanMes.messages.clear();
                try {
                    JSONObject jSONObject15 = new JSONObject(qurbanMes.readJsonAsset());
                    if (!jSONObject15.getString("responseCode").equals("200")) {
                        Toast.makeText(qurbanMes.getApplicationContext(), "Xəta baş verdi ", 0).show();
                    }
                    JSONArray jSONArray10 = jSONObject15.getJSONArray("employeesList");
                    for (int i10 = 0; i10 < jSONArray10.length(); i10++) {
                        JSONObject jSONObject16 = jSONArray10.getJSONObject(i10);
                        String replaceAll6 = jSONObject16.getString("mesaj").contains("---") ? jSONObject16.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(qurbanMes.nameReplacement)) : jSONObject16.getString("mesaj");
                        qurbanMes.messages.add(new MessageItem(replaceAll6));
                        qurbanMes.adapter.notifyDataSetChanged();
                    }
                    if (qurbanMes.messages != null) {
                        qurbanMes.messageList.setAdapter(qurbanMes.adapter);
                    }
                    return;
                } catch (JSONException e25) {
                    e25.printStackTrace();
                    return;
                }
            }
            case 11: {
                // Same flow as type 5, but the text comes from editText and the asset is read by
                // loadJson.
                Ramazan ramazan = (Ramazan) obj;
                ramazan.replacement = ramazan.editText.getText().toString();
                ramazan.messages.clear();
                try {
                    JSONObject jSONObject17 = new JSONObject(ramazan.loadJson());
                    if (!jSONObject17.getString("responseCode").equals("200")) {
                        Toast.makeText(ramazan.getApplicationContext(), "Xəta baş verdi ", 0).show();
                    }
                    JSONArray jSONArray11 = jSONObject17.getJSONArray("employeesList");
                    for (int i11 = 0; i11 < jSONArray11.length(); i11++) {
                        JSONObject jSONObject18 = jSONArray11.getJSONObject(i11);
                        String replaceAll7 = jSONObject18.getString("mesaj").contains("---") ? jSONObject18.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(ramazan.replacement)) : jSONObject18.getString("mesaj");
                        ramazan.messages.add(new MessageItem(replaceAll7));
                        ramazan.adapter.notifyDataSetChanged();
                    }
                    if (ramazan.messages != null) {
                        ramazan.recyclerView.setAdapter(ramazan.adapter);
                    }
                    return;
                } catch (JSONException e26) {
                    e26.printStackTrace();
                    return;
                }
            }
            case 12: {
                // Same flow as type 11 for SevgiMes, using editText, loadJson and recyclerView.
                SevgiMes sevgiMes = (SevgiMes) obj;
                sevgiMes.replacement = sevgiMes.editText.getText().toString();
                sevgiMes.messages.clear();
                try {
                    JSONObject jSONObject19 = new JSONObject(sevgiMes.loadJson());
                    if (!jSONObject19.getString("responseCode").equals("200")) {
                        Toast.makeText(sevgiMes.getApplicationContext(), "Xəta baş verdi ", 0).show();
                    }
                    JSONArray jSONArray12 = jSONObject19.getJSONArray("employeesList");
                    for (int i12 = 0; i12 < jSONArray12.length(); i12++) {
                        JSONObject jSONObject20 = jSONArray12.getJSONObject(i12);
                        String replaceAll8 = jSONObject20.getString("mesaj").contains("---") ? jSONObject20.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(sevgiMes.replacement)) : jSONObject20.getString("mesaj");
                        sevgiMes.messages.add(new MessageItem(replaceAll8));
                        sevgiMes.adapter.notifyDataSetChanged();
                    }
                    if (sevgiMes.messages != null) {
                        sevgiMes.recyclerView.setAdapter(sevgiMes.adapter);
                    }
                    return;
                } catch (JSONException e27) {
                    e27.printStackTrace();
                    return;
                }
            }
            default: {
                // Reached for any type not listed above, including negative ones. It follows the
                // type 11 flow for YeniIlMes.
                YeniIlMes yeniIlMes = (YeniIlMes) obj;
                yeniIlMes.replacement = yeniIlMes.editText.getText().toString();
                yeniIlMes.messages.clear();
                try {
                    JSONObject jSONObject21 = new JSONObject(yeniIlMes.loadJson());
                    if (!jSONObject21.getString("responseCode").equals("200")) {
                        Toast.makeText(yeniIlMes.getApplicationContext(), "Xəta baş verdi ", 0).show();
                    }
                    JSONArray jSONArray13 = jSONObject21.getJSONArray("employeesList");
                    for (int i13 = 0; i13 < jSONArray13.length(); i13++) {
                        JSONObject jSONObject22 = jSONArray13.getJSONObject(i13);
                        String replaceAll9 = jSONObject22.getString("mesaj").contains("---") ? jSONObject22.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(yeniIlMes.replacement)) : jSONObject22.getString("mesaj");
                        yeniIlMes.messages.add(new MessageItem(replaceAll9));
                        yeniIlMes.adapter.notifyDataSetChanged();
                    }
                    if (yeniIlMes.messages != null) {
                        yeniIlMes.recyclerView.setAdapter(yeniIlMes.adapter);
                    }
                    return;
                } catch (JSONException e28) {
                    e28.printStackTrace();
                    return;
                }
            }
        }
    }
}
