/*
 * Rebuilds a screen's message list whenever the watched text changes; afterTextChanged and
 * beforeTextChanged do nothing. The type chosen at construction picks the class that target is
 * cast to. Each branch copies the text from the screen's messageInput into a replacement field and
 * empties the screen's list. It then parses the screen's JSON asset and turns the mesaj string of
 * every employeesList entry into a MessageItem, with each "---" replaced by that text. The adapter
 * is notified as items arrive and is then bound to the screen's list view.
 */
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
 * type selects one of nine branches: 5 through 12 each name a screen class, and every other value,
 * including 0 to 4, is handled as YeniIlMes. target must be an instance of the class its type
 * expects, or the cast in onTextChanged throws ClassCastException.
 */
public final class TextChangeListener implements TextWatcher {
    public final int type;
    public final Object target;

    public TextChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Nothing to do after the text changes.
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // Nothing to do before the text changes.
    }

    /**
     * text, start, before and count are ignored; each branch reads the current text from the
     * screen's messageInput instead, so the result does not depend on which edit fired the
     * callback.
     */
    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.type) {
            case 5: {
                AdGunuMes adGunuMes = (AdGunuMes) this.target;
                // The text comes from messageInput, not the text argument. It replaces every "---"
                // in each message.
                adGunuMes.nameReplacement = adGunuMes.messageInput.getText().toString();
                // Clearing first means a failed parse leaves only the entries added before the
                // failure, not the list from the previous keystroke.
                adGunuMes.items.clear();
                try {
                    JSONObject root = new JSONObject(adGunuMes.loadJSONFromAsset());
                    // A responseCode other than "200" only shows a short toast and parsing goes
                    // on. If responseCode is absent, getString throws JSONException and the catch
                    // below ends the branch with an empty list.
                    if (!root.getString("responseCode").equals("200")) {
                        Toast.makeText(adGunuMes.getApplicationContext(), "Xəta baş verdi ", Toast.LENGTH_SHORT).show();
                    }
                    // If employeesList is missing or not an array, getJSONArray throws
                    // JSONException and nothing is added.
                    JSONArray entries = root.getJSONArray("employeesList");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        // quoteReplacement keeps "$" and "\" in the typed text literal, since
                        // replaceAll would otherwise read them as group references or escapes.
                        // Example: typed "abc" and mesaj "Hi ---, --- !" give "Hi abc, abc !"; a
                        // mesaj without "---" is used unchanged.
                        String message = entry.getString("mesaj").contains("---") ? entry.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(adGunuMes.nameReplacement)) : entry.getString("mesaj");
                        adGunuMes.items.add(new MessageItem(message));
                        // The adapter is notified once per added entry, so an asset with n entries
                        // triggers n change notifications on each keystroke.
                        adGunuMes.adapter.notifyDataSetChanged();
                    }
                    if (adGunuMes.items != null) {
                        // The adapter is set on recyclerView after every text change, even when it
                        // is already attached and even when the list came out empty.
                        adGunuMes.recyclerView.setAdapter(adGunuMes.adapter);
                    }
                } catch (JSONException e) {
                    // The stack trace is printed and the branch ends; entries added before the
                    // error stay in items, and recyclerView is not set again.
                    e.printStackTrace();
                    break;
                }
                break;
            }
            case 6: {
                // Same steps as type 5 for Cersenbeler, with the same member names:
                // nameReplacement, items, loadJSONFromAsset, adapter and recyclerView.
                Cersenbeler cersenbeler = (Cersenbeler) this.target;
                cersenbeler.nameReplacement = cersenbeler.messageInput.getText().toString();
                cersenbeler.items.clear();
                try {
                    JSONObject root = new JSONObject(cersenbeler.loadJSONFromAsset());
                    if (!root.getString("responseCode").equals("200")) {
                        Toast.makeText(cersenbeler.getApplicationContext(), "Xəta baş verdi ", Toast.LENGTH_SHORT).show();
                    }
                    JSONArray entries = root.getJSONArray("employeesList");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        String message = entry.getString("mesaj").contains("---") ? entry.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(cersenbeler.nameReplacement)) : entry.getString("mesaj");
                        cersenbeler.items.add(new MessageItem(message));
                        cersenbeler.adapter.notifyDataSetChanged();
                    }
                    if (cersenbeler.items != null) {
                        cersenbeler.recyclerView.setAdapter(cersenbeler.adapter);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 7: {
                // Type 7 repeats the type 5 steps on Doqquz_On_May, again through
                // loadJSONFromAsset, items and recyclerView.
                Doqquz_On_May doqquzOnMay = (Doqquz_On_May) this.target;
                doqquzOnMay.nameReplacement = doqquzOnMay.messageInput.getText().toString();
                doqquzOnMay.items.clear();
                try {
                    JSONObject root = new JSONObject(doqquzOnMay.loadJSONFromAsset());
                    if (!root.getString("responseCode").equals("200")) {
                        Toast.makeText(doqquzOnMay.getApplicationContext(), "Xəta baş verdi ", Toast.LENGTH_SHORT).show();
                    }
                    JSONArray entries = root.getJSONArray("employeesList");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        String message = entry.getString("mesaj").contains("---") ? entry.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(doqquzOnMay.nameReplacement)) : entry.getString("mesaj");
                        doqquzOnMay.items.add(new MessageItem(message));
                        doqquzOnMay.adapter.notifyDataSetChanged();
                    }
                    if (doqquzOnMay.items != null) {
                        doqquzOnMay.recyclerView.setAdapter(doqquzOnMay.adapter);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 8: {
                // Same flow as type 5, but the text comes from messageInput into nameReplacement,
                // the asset is read by readJsonAsset and the list is messageList.
                NovruzMes novruzMes = (NovruzMes) this.target;
                novruzMes.nameReplacement = novruzMes.messageInput.getText().toString();
                // The entries go into messages; messageList is the view that receives the adapter
                // at the end.
                novruzMes.messages.clear();
                try {
                    JSONObject root = new JSONObject(novruzMes.readJsonAsset());
                    if (!root.getString("responseCode").equals("200")) {
                        Toast.makeText(novruzMes.getApplicationContext(), "Xəta baş verdi ", Toast.LENGTH_SHORT).show();
                    }
                    JSONArray entries = root.getJSONArray("employeesList");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        String message = entry.getString("mesaj").contains("---") ? entry.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(novruzMes.nameReplacement)) : entry.getString("mesaj");
                        novruzMes.messages.add(new MessageItem(message));
                        novruzMes.adapter.notifyDataSetChanged();
                    }
                    if (novruzMes.messages != null) {
                        // messageList is rebound even when the asset yields no entries, which then
                        // shows an empty list.
                        novruzMes.messageList.setAdapter(novruzMes.adapter);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 9: {
                // Same flow as type 8 for QadinlarBayrami: messageInput fills "---" and results go
                // to messageList.
                QadinlarBayrami qadinlarBayrami = (QadinlarBayrami) this.target;
                qadinlarBayrami.nameReplacement = qadinlarBayrami.messageInput.getText().toString();
                qadinlarBayrami.messages.clear();
                try {
                    // readJsonAsset runs afresh on every keystroke, so the whole asset is re-read
                    // and re-parsed each time.
                    JSONObject root = new JSONObject(qadinlarBayrami.readJsonAsset());
                    if (!root.getString("responseCode").equals("200")) {
                        Toast.makeText(qadinlarBayrami.getApplicationContext(), "Xəta baş verdi ", Toast.LENGTH_SHORT).show();
                    }
                    JSONArray entries = root.getJSONArray("employeesList");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        String message = entry.getString("mesaj").contains("---") ? entry.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(qadinlarBayrami.nameReplacement)) : entry.getString("mesaj");
                        qadinlarBayrami.messages.add(new MessageItem(message));
                        qadinlarBayrami.adapter.notifyDataSetChanged();
                    }
                    if (qadinlarBayrami.messages != null) {
                        qadinlarBayrami.messageList.setAdapter(qadinlarBayrami.adapter);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 10: {
                // Same flow as type 8 for QurbanMes, using messageInput, readJsonAsset and
                // messageList.
                QurbanMes qurbanMes = (QurbanMes) this.target;
                qurbanMes.nameReplacement = qurbanMes.messageInput.getText().toString();
                qurbanMes.messages.clear();
                try {
                    JSONObject root = new JSONObject(qurbanMes.readJsonAsset());
                    if (!root.getString("responseCode").equals("200")) {
                        Toast.makeText(qurbanMes.getApplicationContext(), "Xəta baş verdi ", Toast.LENGTH_SHORT).show();
                    }
                    JSONArray entries = root.getJSONArray("employeesList");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        // A mesaj field missing from an entry makes getString throw JSONException;
                        // entries added before it remain in messages.
                        String message = entry.getString("mesaj").contains("---") ? entry.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(qurbanMes.nameReplacement)) : entry.getString("mesaj");
                        qurbanMes.messages.add(new MessageItem(message));
                        qurbanMes.adapter.notifyDataSetChanged();
                    }
                    if (qurbanMes.messages != null) {
                        qurbanMes.messageList.setAdapter(qurbanMes.adapter);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 11: {
                // Same flow as type 5, but the text comes from messageInput and the asset is read by
                // loadJson.
                Ramazan ramazan = (Ramazan) this.target;
                // This branch and the next two store the text in replacement rather than
                // nameReplacement.
                ramazan.replacement = ramazan.messageInput.getText().toString();
                ramazan.messages.clear();
                try {
                    JSONObject root = new JSONObject(ramazan.loadJson());
                    if (!root.getString("responseCode").equals("200")) {
                        Toast.makeText(ramazan.getApplicationContext(), "Xəta baş verdi ", Toast.LENGTH_SHORT).show();
                    }
                    JSONArray entries = root.getJSONArray("employeesList");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        String message = entry.getString("mesaj").contains("---") ? entry.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(ramazan.replacement)) : entry.getString("mesaj");
                        ramazan.messages.add(new MessageItem(message));
                        ramazan.adapter.notifyDataSetChanged();
                    }
                    if (ramazan.messages != null) {
                        ramazan.recyclerView.setAdapter(ramazan.adapter);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 12: {
                // Same flow as type 11 for SevgiMes, using messageInput, loadJson and recyclerView.
                SevgiMes sevgiMes = (SevgiMes) this.target;
                sevgiMes.replacement = sevgiMes.messageInput.getText().toString();
                // messages is emptied before loadJson runs, so a JSONException from the parse
                // leaves the list empty.
                sevgiMes.messages.clear();
                try {
                    JSONObject root = new JSONObject(sevgiMes.loadJson());
                    if (!root.getString("responseCode").equals("200")) {
                        Toast.makeText(sevgiMes.getApplicationContext(), "Xəta baş verdi ", Toast.LENGTH_SHORT).show();
                    }
                    JSONArray entries = root.getJSONArray("employeesList");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        String message = entry.getString("mesaj").contains("---") ? entry.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(sevgiMes.replacement)) : entry.getString("mesaj");
                        sevgiMes.messages.add(new MessageItem(message));
                        sevgiMes.adapter.notifyDataSetChanged();
                    }
                    if (sevgiMes.messages != null) {
                        sevgiMes.recyclerView.setAdapter(sevgiMes.adapter);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                // Any type not matched above, including values below 5, lands here. A target of
                // another class throws ClassCastException before any field is touched.
                YeniIlMes yeniIlMes = (YeniIlMes) this.target;
                yeniIlMes.replacement = yeniIlMes.messageInput.getText().toString();
                yeniIlMes.messages.clear();
                try {
                    JSONObject root = new JSONObject(yeniIlMes.loadJson());
                    if (!root.getString("responseCode").equals("200")) {
                        Toast.makeText(yeniIlMes.getApplicationContext(), "Xəta baş verdi ", Toast.LENGTH_SHORT).show();
                    }
                    JSONArray entries = root.getJSONArray("employeesList");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        String message = entry.getString("mesaj").contains("---") ? entry.getString("mesaj").replaceAll("---", Matcher.quoteReplacement(yeniIlMes.replacement)) : entry.getString("mesaj");
                        yeniIlMes.messages.add(new MessageItem(message));
                        yeniIlMes.adapter.notifyDataSetChanged();
                    }
                    if (yeniIlMes.messages != null) {
                        yeniIlMes.recyclerView.setAdapter(yeniIlMes.adapter);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
