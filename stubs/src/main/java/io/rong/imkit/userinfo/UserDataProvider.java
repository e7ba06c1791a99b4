// Stand-in for RongCloud IMKit's UserDataProvider (not served here): where the app supplies user and group info.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class UserDataProvider {
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }
}
