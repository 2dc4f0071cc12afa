package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * 消息：login.do 的 queryMessages（按类型分页）、queryMessageNoRead（三类未读数，
 * UserProvider.queryMessage）、updateMessageByType（某类全部已读）、updateMessage（一条已读）。
 * 数据在 Store.messages（Messages）。商户由 f_mcid 指定。
 */
public class MessageApi implements Api {

    private final Messages mData;

    public MessageApi(Store store) {
        mData = store.messages;
    }

    @Override
    public void register(BackendServer server) {
        server.on(AccountApi.LOGIN, this, "queryMessages", "queryMessageNoRead", "updateMessageByType", "updateMessage");
    }

    @Override
    public JSONObject handle(String path, String reqCode, Map<String, String> p) {
        if ("updateMessage".equals(reqCode)) {
            return readOne(p.get("f_messid"));
        }
        String mcid = p.get("f_mcid");
        if (Reply.empty(mcid)) {
            return Reply.missing("f_mcid");
        }
        switch (reqCode) {
            case "queryMessages":
                return list(mcid, p);
            case "queryMessageNoRead":
                return noRead(mcid);
            case "updateMessageByType":
                return readType(mcid, p.get("messageType"));
            default:
                throw new IllegalArgumentException(reqCode);
        }
    }

    /** 分页，回复的 pageSize 为总页数（MsgActivity 这样读） */
    private JSONObject list(String mcid, Map<String, String> p) {
        String type = p.get("type");
        if (Reply.empty(type)) {
            return Reply.missing("type");
        }
        List<Messages.Message> all = mData.of(mcid, type);
        int size = Math.max(1, toInt(p.get("pageSize"), 5));
        int no = Math.max(1, toInt(p.get("pageNo"), 1));
        int from = Math.min(all.size(), (no - 1) * size);
        int to = Math.min(all.size(), from + size);
        JSONArray entity = new JSONArray();
        for (Messages.Message m : all.subList(from, to)) {
            entity.add(m.row());
        }
        JSONObject r = Reply.ok("查询成功");
        r.put("entity", entity);
        r.put("pageSize", (all.size() + size - 1) / size);
        return r;
    }

    private JSONObject noRead(String mcid) {
        JSONObject entity = new JSONObject(true);
        entity.put("carCount", mData.unread(mcid, Messages.CAR));
        entity.put("custCount", mData.unread(mcid, Messages.CUST));
        entity.put("partCount", mData.unread(mcid, Messages.PART));
        return Reply.ok("查询成功").fluentPut("entity", entity);
    }

    private JSONObject readType(String mcid, String type) {
        if (Reply.empty(type)) {
            return Reply.missing("messageType");
        }
        for (Messages.Message m : mData.of(mcid, type)) {
            m.read = true;
        }
        return Reply.ok("修改成功");
    }

    private JSONObject readOne(String messid) {
        Messages.Message m = messid == null ? null : mData.messages.get(messid);
        if (m == null) {
            return Reply.fail("1", "消息不存在");
        }
        m.read = true;
        return Reply.ok("修改成功");
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
