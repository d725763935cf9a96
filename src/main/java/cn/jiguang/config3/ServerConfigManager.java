/*
 * Runs a set of server requests that each return a Bundle holding an integer status and, when a
 * request fails, a message. It also runs a background sync that pulls remote settings and stores
 * them. Most request methods first read a stored key through g.c and pass it to validateKey, which
 * returns an error Bundle and starts a forced sync when that key is empty. The static initialized
 * flag, checked under the class monitor in applyRemoteSync, stops further syncs once a status 0 or
 * 4001 response has been applied; resetAndSync clears the flag and forces a new attempt. Errors
 * thrown inside the parsing blocks become status -1, carrying the exception message.
 */
package cn.jiguang.config3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jiguang.bs.e;
import cn.jiguang.util2.g;
import cn.jiguang.util2.h;
import app.main.module.codec.StringDecoder;

public class ServerConfigManager {

	// Set once the remote config has been applied; cleared to force a new fetch.
	public static boolean initialized;

	/**
	 * An empty stored key stops here with validateKey's error Bundle. Otherwise the call goes on
	 * to requestWithSession, whose class lock this thread already holds.
	 */
	public static synchronized Bundle requestDefault(Context ctx, JSONObject payload) {
		String sessionKey = g.c(ctx);
		Bundle denied = validateKey(ctx, sessionKey);
		if (denied != null) {
			return denied;
		}
		return requestWithSession(ctx, sessionKey, payload);
	}

	/**
	 * Sends the payload with the key and userId; on status 0 it adopts the key and user value from
	 * the response's data object.
	 */
	public static synchronized Bundle requestAndApply(Context ctx, String sessionKey,
			String userId, JSONObject payload) {
		Bundle outcome = new Bundle();
		try {
			// The request call is inside the try, so a failing request also ends as status -1
			// rather than escaping to the caller.
			String rawJson = e.a(ctx, sessionKey, userId, payload);
			JSONObject body = new JSONObject(rawJson);
			int status = body.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
			outcome.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
			if (status == 0) {
				JSONObject data = body.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
				String returnedKey = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
				String returnedUser = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
				int flag = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
				// A returned key is adopted only when it is non-empty and differs from one fixed
				// decoded string.
				if (!TextUtils.isEmpty(returnedKey)
						&& !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(returnedKey)) {
					h.a(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) + returnedKey);
					g.a(ctx, returnedKey);
					g.b(ctx, returnedUser);
					// Only a changed key triggers this reset. Both version setters used by
					// saveTagSet and saveTagMap are zeroed, both stored lists become the empty
					// JSON array "[]", and a forced resync starts, so no data stored under the old
					// key is kept.
					if (!returnedKey.equals(sessionKey)) {
						g.b(ctx, 0L);
						g.a(ctx, 0L);
						storeSessionKey(ctx, new JSONArray().toString());
						clearCache(ctx, new JSONArray().toString());
						resetAndSync(ctx);
					}
				}
				// A missing flag defaults to 0, so i.a runs only when the server sends exactly 1.
				if (1 == flag) {
					i.a(ctx);
				}
			} else {
				// For a non-zero status, the raw response is logged and the response's message
				// field is copied, with a fixed decoded fallback.
				h.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{}) + rawJson);
				outcome.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
						body.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
								StringDecoder.decode(new byte[]{}, new byte[]{})));
			}
		} catch (Throwable e1) {
			h.b(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}), e1);
			outcome.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
			outcome.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), e1.getMessage());
		}
		return outcome;
	}

	/**
	 * Unlike requestDefault this method is not synchronized. It sends both the stored key and the
	 * caller's sessionKey.
	 */
	public static Bundle requestWithKey(Context ctx, String sessionKey,
			JSONObject payload) {
		String stored = g.c(ctx);
		Bundle denied = validateKey(ctx, stored);
		if (denied != null) {
			return denied;
		}
		Bundle outcome = new Bundle();
		// This call sits outside the try, so an exception here reaches the caller instead of
		// becoming status -1.
		String rawJson = e.b(ctx, stored, sessionKey, payload);
		try {
			JSONObject body = new JSONObject(rawJson);
			int status = body.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
			outcome.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
			if (status == 0) {
				// The result is discarded. The call only demands that the data object exists, and
				// throws into the catch when it is absent.
				body.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
				outcome.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else {
				h.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
				outcome.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
						body.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
								StringDecoder.decode(new byte[]{}, new byte[]{})));
			}
			// A resync follows any parsed response, success or not. A parse error skips it.
			resetAndSync(ctx);
		} catch (Throwable e1) {
			h.b(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}) + rawJson
							+ StringDecoder.decode(new byte[]{}, new byte[]{}), e1);
			outcome.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
			outcome.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), e1.getMessage());
		}
		return outcome;
	}

	/**
	 * Checks run in order before any work is queued: already initialized, still in cooldown
	 * (unless forced), then no user id. Cooldown example: a last attempt at 1,000,000 ms with an
	 * interval of 60,000 skips at 1,030,000 (30,000 < 60,000) and proceeds at 1,060,000 (60,000 is
	 * not < 60,000).
	 */
	public static void trySync(Context ctx, long delay,
			String userId, final boolean force) {
		final Context appCtx = ctx.getApplicationContext();
		if (initialized) {
			h.a(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}
		if (!force) {
			long lastAttempt = g.q(appCtx);
			long nextAllowed = g.p(appCtx);
			if (System.currentTimeMillis() - lastAttempt < nextAllowed) {
				h.a(StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{}));
				return;
			}
		}
		// Only a null userId is looked up. A non-null value passed by the caller is used as given.
		if (userId == null) {
			userId = cn.jiguang.h.CoreInfoProvider.getUserId(appCtx);
			if (TextUtils.isEmpty(userId)) {
				h.a(StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{}));
				return;
			}
		}
		final String lookupUser = userId;
		// The runnable captures the application context rather than the caller's. applyRemoteSync
		// repeats the checks because state can change before the task runs.
		AppStateUtils.execute(new Runnable() {
			@Override
			public void run() {
				syncConfig(appCtx, lookupUser, force);
			}
		});
	}

	public static void syncConfig(Context ctx, String userId, boolean force) {
		applyRemoteSync(ctx, userId, force);
	}

	/**
	 * Holds the class lock for the whole request, so it cannot overlap the synchronized static
	 * request methods. The request carries the two stored versions read by g.a and g.b together
	 * with the key read by g.c.
	 */
	public static void applyRemoteSync(Context ctx, String userId,
			boolean ignoreCooldown) {
		synchronized (ServerConfigManager.class) {
			try {
				h.a(StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{}) + initialized);
				if (initialized) {
					return;
				}
				if (!ignoreCooldown) {
					long lastAttempt = g.q(ctx);
					long nextAllowed = g.p(ctx);
					if (System.currentTimeMillis() - lastAttempt < nextAllowed) {
						h.a(StringDecoder.decode(new byte[]{}, new byte[]{}),
								StringDecoder.decode(new byte[]{}, new byte[]{}));
						return;
					}
				}

				long tagVersion = g.a(ctx);
				long aliasVersion = g.b(ctx);
				String rawJson = e.a(ctx,
						g.c(ctx), userId, tagVersion, aliasVersion);
				h.a(StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{}) + rawJson);
				JSONObject body = new JSONObject(rawJson);
				int status = body.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
				// The long from the response (0 if absent) and the current time are stored before
				// the status is checked. They are therefore written for every parsed response,
				// failures included.
				g.c(ctx,
						body.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L));
				g.d(ctx, System.currentTimeMillis());
				if (status == 0) {
					JSONObject data = body.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
					String key = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
					String userIdStr = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
					String extraId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
					int flag = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
					// Both sections are stored before the key is adopted and before initialized is
					// set.
					applyTagConfig(ctx, data);
					applyAliasConfig(ctx, data);
					if (!TextUtils.isEmpty(key)
							&& !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
						h.a(StringDecoder.decode(new byte[]{}, new byte[]{}),
								StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
						g.a(ctx, key);
						g.b(ctx, userIdStr);
						g.c(ctx, extraId);
					}
					if (1 == flag) {
						i.a(ctx);
					}
					// The flag is set only after every step above has succeeded. An exception on
					// the way leaves it false, so a later sync can try again.
					initialized = true;
					g.b(ctx, false);
					h.a(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}));
				} else if (4001 == status) {
					// Status 4001 also counts as done, so automatic syncs stop until resetAndSync.
					// Both stored collections are emptied with version 0, and null is passed to
					// f.a and f.c.
					initialized = true;
					g.b(ctx, true);
					saveTagSet(ctx, new HashSet(), 0L);
					saveTagMap(ctx, new HashMap(), 0L);
					cn.jiguang.bs.f.a(ctx, null);
					cn.jiguang.bs.f.c(ctx, null);
					h.a(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}));
				} else {
					// Any other status leaves initialized false, so a later trySync retries once
					// the cooldown allows it.
					h.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) + rawJson);
				}
			} catch (Throwable e1) {
				// Errors are only logged. If the request itself throws, the attempt time is not
				// recorded.
				h.f(StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{}) + e1.getMessage());
			}
		}
	}

	/**
	 * The request runs outside the try. On status 0 the Bundle carries only the status and no
	 * message.
	 */
	public static synchronized Bundle requestWithSession(Context ctx,
			String sessionKey, JSONObject payload) {
		Bundle outcome = new Bundle();
		String rawJson = e.a(ctx, sessionKey, payload);
		try {
			JSONObject body = new JSONObject(rawJson);
			int status = body.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
			outcome.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
			if (status != 0) {
				h.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
				outcome.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
						body.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
								StringDecoder.decode(new byte[]{}, new byte[]{})));
			}
		} catch (Throwable e1) {
			h.b(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}) + rawJson
							+ StringDecoder.decode(new byte[]{}, new byte[]{}), e1);
			outcome.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
			outcome.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), e1.getMessage());
		}
		return outcome;
	}

	/**
	 * A missing section is logged and leaves the stored map untouched. A present section without
	 * an array is treated as empty and still overwrites the stored map.
	 */
	public static void applyTagConfig(Context ctx, JSONObject data) {
		JSONObject section = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (section == null) {
			h.a(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}
		JSONArray arr = section.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (arr == null) {
			arr = new JSONArray();
		}
		Map map = a.b(arr);
		// The version comes from the top-level data object, not from the section, and defaults to
		// 0.
		saveTagMap(ctx, map, data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L));
	}

	/**
	 * Mirrors applyTagConfig, but builds a Set through a.a and saves it through saveTagSet.
	 */
	public static void applyAliasConfig(Context ctx, JSONObject data) {
		JSONObject section = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (section == null) {
			h.a(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}
		JSONArray arr = section.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (arr == null) {
			arr = new JSONArray();
		}
		Set set = a.a(arr);
		saveTagSet(ctx, set, data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L));
	}

	/**
	 * Writes the map first, then hands the JSON text from a.a(ctx).c() to clearCache, and records
	 * the version last.
	 */
	public static void saveTagMap(Context ctx,
			Map<String, cn.jiguang.model2.DataItem> map, long version) {
		a.a(ctx).a(map);
		clearCache(ctx, a.a(ctx)
				.c().toString());
		g.a(ctx, version);
	}

	/**
	 * Unlike saveTagMap, the version is stored before the serialized text from a.a(ctx).a() is
	 * passed on.
	 */
	public static void saveTagSet(Context ctx, Set<String> set, long version) {
		a.a(ctx).a(set);
		g.b(ctx, version);
		storeSessionKey(ctx, a.a(ctx)
				.a().toString());
	}

	/**
	 * Every caller in this class passes JSON array text. After f.f, null is passed to g.e.
	 */
	public static void clearCache(Context ctx, String json) {
		cn.jiguang.bs.f.f(ctx, json);
		g.e(ctx, null);
	}

	/**
	 * Callers pass JSON array text here, never the value read by g.c.
	 */
	public static void storeSessionKey(Context ctx, String key) {
		cn.jiguang.bs.f.e(ctx, key);
		g.d(ctx, null);
	}

	/**
	 * The flag must be cleared first, because trySync returns at once while initialized is true.
	 * Forcing skips the cooldown, and the null userId makes trySync look one up.
	 */
	public static void resetAndSync(Context ctx) {
		initialized = false;
		trySync(ctx, 0L, null, true);
	}

	/**
	 * Returns null when the key is usable, and callers treat null as permission to proceed. An
	 * empty or null key yields status -1 and a forced sync, which still does nothing if
	 * initialized is already true.
	 */
	public static Bundle validateKey(Context ctx, String sessionKey) {
		if (TextUtils.isEmpty(sessionKey)) {
			h.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			Bundle out = new Bundle();
			out.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
			out.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			trySync(ctx, 0L, null, true);
			return out;
		}
		return null;
	}

	/**
	 * Checks run in order: user id, then key, then a non-empty payload. length() counts keys, so
	 * {} is rejected. Only a failed key check starts a sync.
	 */
	public static synchronized Bundle requestTagged(Context ctx,
			JSONObject payload) {
		String sessionKey = g.c(ctx);
		String userId = cn.jiguang.h.CoreInfoProvider.getUserId(ctx);
		if (TextUtils.isEmpty(userId)) {
			h.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			Bundle out = new Bundle();
			out.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
			out.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			return out;
		}
		Bundle denied = validateKey(ctx, sessionKey);
		if (denied != null) {
			return denied;
		}
		if (payload.length() == 0) {
			h.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			Bundle out = new Bundle();
			out.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
			out.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			return out;
		}
		return requestAndApply(ctx, sessionKey, userId, payload);
	}

	/**
	 * On success, the whole raw response text is returned as the message string.
	 */
	public static Bundle requestByType(Context ctx, int type, JSONObject extra) {
		String sessionKey = g.c(ctx);
		Bundle denied = validateKey(ctx, sessionKey);
		if (denied != null) {
			return denied;
		}
		Bundle out = new Bundle();
		String rawJson = e.a(ctx, type, sessionKey);
		try {
			JSONObject body = new JSONObject(rawJson);
			int status = body.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
			out.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
			if (status == 0) {
				out.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), rawJson);
			} else {
				h.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
				out.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
						body.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
								StringDecoder.decode(new byte[]{}, new byte[]{})));
			}
		} catch (Throwable e1) {
			h.b(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}) + rawJson
							+ StringDecoder.decode(new byte[]{}, new byte[]{}),
					e1);
			out.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
			out.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), e1.getMessage());
		}
		return out;
	}

	/**
	 * Declared as Object, but every path returns a Bundle. It follows requestWithKey's flow,
	 * including the resync after any parsed response.
	 */
	public static Object requestSession(Context ctx, String payload) {
		String sessionKey = g.c(ctx);
		Bundle denied = validateKey(ctx, sessionKey);
		if (denied != null) {
			return denied;
		}
		Bundle outcome = new Bundle();
		String rawJson = e.a(ctx, sessionKey, payload);
		try {
			JSONObject body = new JSONObject(rawJson);
			int status = body.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
			outcome.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
			if (status == 0) {
				body.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
				outcome.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else {
				h.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
				outcome.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
						body.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
								StringDecoder.decode(new byte[]{}, new byte[]{})));
			}
			resetAndSync(ctx);
		} catch (Throwable e1) {
			h.b(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}) + rawJson
							+ StringDecoder.decode(new byte[]{}, new byte[]{}), e1);
			outcome.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
			outcome.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), e1.getMessage());
		}
		return outcome;
	}
}
