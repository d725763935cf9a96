/*
 * Converts Bundle-encoded descriptions into the SDK's own objects and back. toSetting builds a
 * Setting from a bundle's preferences name, key and two flags plus a separately passed value, and
 * the settings getters and putters route those Settings into SharedPrefs. buildHttpRequest
 * assembles an HttpRequest from bundle fields and positional args, executeHttpRequest sends it
 * through HttpUtils, and toResponseArray flattens the HttpResponse into a Bundle plus a header
 * map. applyConfig and applyEventReportState read server JSON and update stored settings and
 * static flags on JConstants, PushInitializer and EventReporter. Several other methods forward to
 * singletons or static state such as ActionDispatcher, CrashHandler and PushInitializer.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import cn.jiguang.dispatch2.ActionDispatcher;
import cn.jiguang.crash2.CrashHandler;
import cn.jiguang.device5.DeviceInfo;
import cn.jiguang.report3.EventReporter;
import cn.jiguang.executor.Callback2;
import cn.jiguang.executor.ExecutorManager;
import cn.jiguang.service.HelperActionHandler;
import cn.jiguang.startup.PushInitializer;
import cn.jiguang.internal.JConstants;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;
import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.push.ProviderSyncManager;
import cn.jiguang.report2.Logger2;
import cn.jiguang.report2.ReportTask;
import cn.jiguang.util3.DateUtil;

import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * Holds no state of its own and every method is static, so callers need no instance and any shared
 * state lives in the classes it calls.
 */
public class BundleBridge
{
	public static byte getLoginByte( Context context )
	{
		return ActionDispatcher.getInstance().getLoginByte( context );
	}

	/**
	 * The bundle says where and how the value is stored: a preferences name, a key and two boolean
	 * options. The value comes in separately so it can be of any type. An absent name or key reads
	 * as null and an absent flag as false. All three are logged before the Setting is built.
	 */
	public static < T >Setting toSetting( Bundle bundle, Object value )
	{
		String prefsName = bundle.getString( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
		String key = bundle.getString( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
		boolean firstOption = bundle.getBoolean( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
		boolean secondOption = bundle.getBoolean( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
		Logger2.debug(
			StringDecoder.decode( new byte[]{  }, new byte[]{  } ),
			StringDecoder.decode( new byte[]{  }, new byte[]{  } ) + prefsName
		);
		Logger2.debug(
			StringDecoder.decode( new byte[]{  }, new byte[]{  } ),
			StringDecoder.decode( new byte[]{  }, new byte[]{  } ) + key
		);
		Logger2.debug(
			StringDecoder.decode( new byte[]{  }, new byte[]{  } ),
			StringDecoder.decode( new byte[]{  }, new byte[]{  } ) + value
		);
		return new Setting<>( prefsName, key, value, firstOption, secondOption );
	}

	// args: body, params map, request properties, trust manager, hostname verifier
	public static HttpRequest buildHttpRequest( Bundle bundle, Object... args )
	{
		// Any failure, such as fewer than five args, a wrongly typed arg or a null bundle, is
		// caught, logged and turned into a null return, so callers must check for null.
		try
		{
			String url = bundle.getString( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
			// Bundle.getInt gives 0 for an absent key, and 0 passes the checks below, so a missing
			// timeout sets 0 rather than leaving the request's starting value.
			int connectTimeout = bundle.getInt( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
			int readTimeout = bundle.getInt( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
			boolean doOutput = bundle.getBoolean( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
			boolean doInput = bundle.getBoolean( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
			boolean useCaches = bundle.getBoolean( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
			boolean haveRspData = bundle.getBoolean( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
			boolean rspDataZip = bundle.getBoolean( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
			boolean needErrorInput = bundle.getBoolean( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
			boolean needRetryIfHttpsFailed = bundle.getBoolean( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
			// The positional args are cast without checks; a null entry casts without error and is
			// passed through as null.
			Object body = args[0];
			Map params = ( Map )args[1];
			Map requestProperties = ( Map )args[2];
			X509TrustManager trustManager = ( X509TrustManager )args[3];
			HostnameVerifier hostnameVerifier = ( HostnameVerifier )args[4];
			HttpRequest request = new HttpRequest( url );
			// A negative timeout means not set: for example -1 skips the setter and keeps whatever
			// HttpRequest starts with.
			if( connectTimeout >= 0 )
			{
				request.setConnectTimeout( connectTimeout );
			}

			if( readTimeout >= 0 )
			{
				request.setReadTimeout( readTimeout );
			}

			request.setDoOutPut( doOutput );
			request.setDoInPut( doInput );
			request.setUseCaches( useCaches );
			request.setHaveRspData( haveRspData );
			request.setRspDatazip( rspDataZip );
			request.setNeedErrorInput( needErrorInput );
			request.setNeedRetryIfHttpsFailed( needRetryIfHttpsFailed );
			request.setBody( body );
			request.setParasMap( params );
			request.setRequestProperties( requestProperties );
			request.setSslTrustManager( trustManager );
			request.setHostnameVerifier( hostnameVerifier );
			return request;
		}
		catch( Throwable e )
		{
			Logger2.error(
				StringDecoder.decode( new byte[]{  }, new byte[]{  } ),
				StringDecoder.decode( new byte[]{  }, new byte[]{  } ) + e
			);
			return null;
		}
	}

	/**
	 * args[0] becomes the Setting's value. Because the cast to T is unchecked, a type mismatch
	 * only fails where the caller uses the result, and an empty args array throws here uncaught.
	 */
	public static < T >T getSetting( Context context, Bundle bundle, Object... args )
	{
		return ( T )SharedPrefs.get( context, BundleBridge.toSetting( bundle, args[ 0 ] ) );
	}

	public static Object getDataByCmd( Context context, String cmd, int type )
	{
		return ActionDispatcher.getInstance().getDataByCmd( context, cmd, type );
	}

	public static String getSdkVersionByPriority( int priority )
	{
		return ActionDispatcher.getInstance().getSdkVersionByPriority( priority );
	}

	/**
	 * An absent name key yields null, which is passed straight to SharedPrefs.
	 */
	public static void clearPrefs( Context context, Bundle bundle )
	{
		SharedPrefs.clearPrefs( context, bundle.getString( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) ) );
	}

	/**
	 * A missing nested config object makes this a no-op. Any exception is swallowed, so a
	 * malformed payload keeps whatever writes happened before the failing step.
	 */
	public static void applyConfig( Context context, JSONObject json )
	{
		try
		{
			JSONObject config = json.optJSONObject( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
			if( config != null )
			{
				// optInt gives 0 for an absent field, so a missing state counts as not 1 and takes
				// the else branch below.
				int state = config.optInt( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
				int logFlag = config.optInt( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
				SharedPrefs.putAsync( context, new Setting[]{ Setting.createEnabledIntZero().setValue( state ) } );
				// The log flag switches the static setting at once and is also stored through
				// SharedPrefs.
				JConstants.CMD_TO_PRINT_ALL_LOG = logFlag == 1;
				SharedPrefs.putAsync( context, new Setting[]{ Setting.createEnabledIntZeroAlt().setValue( logFlag ) } );
				int days = config.optInt( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
				// non-positive values fall back to seven days
				int validDays = days <= 0 ? 7 : days;
				// For example, an absent days field (0) or -3 passes 7 to
				// DateUtil.getMillisAfterDays, while 30 passes 30.
				SharedPrefs.putAsync(
					context,
					new Setting[]{ Setting.createEnabledLongZero().setValue( DateUtil.getMillisAfterDays( validDays ) ) }
				);
				// State 1 sets PushInitializer.throttled and stores an interval. Any other value
				// clears the flag and starts ReportTask through ExecutorManager instead.
				if( state == 1 )
				{
					PushInitializer.throttled = true;
					int interval = config.optInt( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
					// the interval is never below 10
					int validInterval = interval > 10 ? interval : 10;
					// For example, an interval of 5, or an absent one read as 0, stores 10;
					// exactly 10 stores 10; 30 stores 30.
					SharedPrefs.putAsync(
						context,
						new Setting[]{ Setting.createEnabledIntZeroOther().setValue( validInterval ) }
					);
				}
				else
				{
					PushInitializer.throttled = false;
					ExecutorManager.execute(
						StringDecoder.decode( new byte[]{  }, new byte[]{  } ),
						new Callback2()
					{
						@Override
						public void run()
						{
							ReportTask.start();
						}

					}
					);
				}
			}
		}
		catch( Throwable ignored )
		{
		}
	}

	// args[0] holds the bundles, args[1] the matching values
	public static void putSettingsAsync( Context context, Object... args )
	{
		// Needs at least two args. Each bundles[index] is paired with values[index], so values
		// must have at least as many entries as bundles or the loop throws uncaught. With fewer
		// args only an error is logged and nothing is stored.
		if( args != null && args.length > 1 )
		{
			Bundle[] bundles = ( Bundle[] )args[0];
			Object[] values = ( Object[] )args[1];
			Setting[] settings = new Setting[bundles.length];
			for( int index = 0; index < bundles.length; ++index )
			{
				settings[index] = BundleBridge.toSetting( bundles[index], values[index] );
			}

			// The settings go to SharedPrefs in one call after the loop, so a failure while
			// building any of them stores none.
			SharedPrefs.putAsync( context, settings );
			return;
		}

		Logger2.error(
			StringDecoder.decode( new byte[]{  }, new byte[]{  } ),
			StringDecoder.decode( new byte[]{  }, new byte[]{  } )
		);
	}

	public static void reportException( Thread thread, Throwable e )
	{
		CrashHandler.getInstance().reportException( thread, e );
	}

	public static boolean isEventReportEnabled()
	{
		return EventReporter.enabled;
	}

	// packs the response into a bundle plus its headers
	public static Object[] toResponseArray( HttpResponse response )
	{
		// A null response yields null rather than an array, and executeHttpRequest hands that
		// straight to its caller. Index 0 holds the Bundle and index 1 the object returned by
		// getResponseHeaders.
		if( response == null )
		{
			return null;
		}

		Bundle bundle = new Bundle();
		Map<String, Object> headers = response.getResponseHeaders();
		Object[] result = new Object[2];
		result[0] = bundle;
		result[1] = headers;
		// The fields are written after the array is filled; the array holds the same Bundle
		// reference, so it still carries them.
		bundle.putString( StringDecoder.decode( new byte[]{  }, new byte[]{  } ), response.getUrl() );
		bundle.putString( StringDecoder.decode( new byte[]{  }, new byte[]{  } ), response.getResponseBody() );
		bundle.putInt( StringDecoder.decode( new byte[]{  }, new byte[]{  } ), response.getType() );
		bundle.putLong( StringDecoder.decode( new byte[]{  }, new byte[]{  } ), response.getExpiredTime() );
		bundle.putBoolean( StringDecoder.decode( new byte[]{  }, new byte[]{  } ), response.isInCache() );
		bundle.putInt( StringDecoder.decode( new byte[]{  }, new byte[]{  } ), response.getResponseCode() );
		bundle.putInt( StringDecoder.decode( new byte[]{  }, new byte[]{  } ), response.getStatusCode() );
		return result;
	}

	public static < T >T fetchSetting( Context context, Bundle bundle, Object... args )
	{
		// Same shape as getSetting but reads through SharedPrefs.fetch; both build the Setting
		// from the bundle and args[0].
		return ( T )SharedPrefs.fetch( context, BundleBridge.toSetting( bundle, args[ 0 ] ) );
	}

	public static String getLoginString( Context context )
	{
		return ActionDispatcher.getInstance().getLoginString( context );
	}

	public static void applyEventReportState( Context context, JSONObject json )
	{
		try
		{
			// Unlike the optJSONObject in applyConfig, getJSONObject throws when the nested object
			// is missing, and that ends in the catch below as a warning.
			JSONObject content = json.getJSONObject( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
			Logger2.debug(
				StringDecoder.decode( new byte[]{  }, new byte[]{  } ),
				StringDecoder.decode( new byte[]{  }, new byte[]{  } ) + content
			);
			// -1 is the default for an absent field, so a missing state only warns. Values other
			// than -1, 0 and 1 are also only logged.
			int state = content.optInt( StringDecoder.decode( new byte[]{  }, new byte[]{  } ), -1 );
			if( state == -1 )
			{
				Logger2.warn(
					StringDecoder.decode( new byte[]{  }, new byte[]{  } ),
					StringDecoder.decode( new byte[]{  }, new byte[]{  } )
				);
			}
			else if( state == 0 )
			{
				Logger2.debug(
					StringDecoder.decode( new byte[]{  }, new byte[]{  } ),
					StringDecoder.decode( new byte[]{  }, new byte[]{  } )
				);
				EventReporter.reportCount( context, state );
			}
			else if( state == 1 )
			{
				Logger2.debug(
					StringDecoder.decode( new byte[]{  }, new byte[]{  } ),
					StringDecoder.decode( new byte[]{  }, new byte[]{  } )
				);
				// State 1 reports the count and then deletes two caches: the provider cache under
				// the device's cache key and the one for this app's package name.
				EventReporter.reportCount( context, state );
				ProviderSyncManager.getInstance().deleteCache(
					context,
					DeviceInfo.getCacheKey( context )
				);
				ProviderSyncManager.deletePackageCache( context, context.getPackageName() );
			}
			else
			{
				Logger2.warn(
					StringDecoder.decode( new byte[]{  }, new byte[]{  } ),
					StringDecoder.decode( new byte[]{  }, new byte[]{  } ) + state
				);
			}
		}
		catch( Exception e )
		{
			Logger2.warn(
				StringDecoder.decode( new byte[]{  }, new byte[]{  } ),
				StringDecoder.decode( new byte[]{  }, new byte[]{  } ) + e.getMessage()
			);
		}
	}

	// args[0] holds the bundles, args[1] the matching values
	public static void putAllSettings( Context context, Object... args )
	{
		// Mirrors putSettingsAsync, with the same bundle-to-value pairing and length rule, but
		// hands the array to SharedPrefs.putAll.
		if( args == null || args.length <= 1 )
		{
			Logger2.error(
				StringDecoder.decode( new byte[]{  }, new byte[]{  } ),
				StringDecoder.decode( new byte[]{  }, new byte[]{  } )
			);
		}
		else
		{
			Bundle[] bundles = ( Bundle[] )args[0];
			Object[] values = ( Object[] )args[1];
			Setting[] settings = new Setting[bundles.length];
			for( int index = 0; index < bundles.length; ++index )
			{
				settings[index] = BundleBridge.toSetting( bundles[index], values[index] );
			}

			SharedPrefs.putAll( context, settings );
		}
	}

	public static boolean isInitialized()
	{
		Boolean initialized = PushInitializer.initialized;
		// True when initialized is TRUE or initResult is 0. && binds tighter than ||, so each side
		// is tested on its own, and the null checks keep unboxing from throwing. For example,
		// initialized null with initResult 0 returns true.
		return initialized != null && initialized || PushInitializer.initResult != null && PushInitializer.initResult.intValue() == 0;
	}

	public static long getRegFlags()
	{
		return ActionDispatcher.getInstance().getRegFlags();
	}

	public static Pair < String, Long > getPairInfo( Context context )
	{
		return HelperActionHandler.getPairInfo( context );
	}

	// args[0] holds the bundles, args[1] the matching values
	public static void getAllSettings( Context context, Object... args )
	{
		// Builds settings the same way as the putters and passes them to SharedPrefs.getAll. The
		// result of getAll is not returned to the caller.
		if( args == null || args.length <= 1 )
		{
			Logger2.error(
				StringDecoder.decode( new byte[]{  }, new byte[]{  } ),
				StringDecoder.decode( new byte[]{  }, new byte[]{  } )
			);
		}
		else
		{
			Bundle[] bundles = ( Bundle[] )args[0];
			Object[] values = ( Object[] )args[1];
			Setting[] settings = new Setting[bundles.length];
			for( int index = 0; index < bundles.length; ++index )
			{
				settings[index] = BundleBridge.toSetting( bundles[index], values[index] );
			}

			SharedPrefs.getAll( context, settings );
		}
	}

	public static Object[] executeHttpRequest( Context context, Bundle bundle, Object... args )
	{
		try
		{
			// One bundle carries both the request fields read by buildHttpRequest and this boolean
			// for HttpUtils.httpResponse. A null from buildHttpRequest is passed on to HttpUtils
			// as the request.
			boolean responseOption = bundle.getBoolean( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
			return BundleBridge.toResponseArray(
				HttpUtils.httpResponse( context, BundleBridge.buildHttpRequest( bundle, args ), responseOption )
			);
		}
		catch( Throwable e )
		{
			// Any throwable, including one from the network call, is logged and becomes null, the
			// same result a null response gives.
			Logger2.error(
				StringDecoder.decode( new byte[]{  }, new byte[]{  } ),
				StringDecoder.decode( new byte[]{  }, new byte[]{  } ) + e
			);
			return null;
		}
	}

	public static Map < Integer, Bundle > getPInfos()
	{
		// Returns the dispatcher's Integer-keyed map of bundles as the dispatcher gives it.
		return ActionDispatcher.getInstance().getPInfos();
	}
}
