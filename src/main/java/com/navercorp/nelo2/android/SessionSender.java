/*
 * Builds crash log entries from one shared NeloHandle and sends them through connectors from a
 * ConnectorFactory that is created on demand. The constructor fills the handle and creates the
 * factory. The setters change the handle and the fields that createLogEntry stamps onto each
 * entry. Both crash builders run validate, then createLogEntry, then add a dump and any enabled
 * logcat buffers. sendNeloEventWithRetry runs under a lock: it checks the entry, sets its host,
 * and then either queues it to file when no network fits the send mode or sends it, with one retry
 * on Nelo2Exception.
 */
package com.navercorp.nelo2.android;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.diagnostics.DebugLog;
import app.diagnostics.HashUtils;
import app.diagnostics.NetworkUtils;
import app.diagnostics.TimedCache;
import app.lifecycle.NeloEventType;

import com.navercorp.nelo2.android.exception.Nelo2Exception;

import model.InitOptions;
import model.LogEntry;
import model.LogLevel;
import model.NeloConnector;
import model.SendMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SessionSender {

	/**
	 * The handle holds the project identity, session, custom messages and context. getHandle and
	 * getConfig return this same object, so changes made through them show up in every later
	 * entry.
	 */
	private NeloHandle handle = new NeloHandle();
	/**
	 * Package-private and null until initConnectorFactory runs. The send path tries once more to
	 * create it if it is still null.
	 */
	ConnectorFactory connectorFactory = null;
	/**
	 * Only describe reads this value. validate checks handle.timeOut, not this field.
	 */
	private int timeout = 10000;
	private boolean debug = false;
	private boolean enableLogcatMain = false;
	private boolean enableLogcatRadio = false;
	private boolean enableLogcatEvents = false;
	private boolean rooted = false;
	/**
	 * setSendMode also copies this value into handle.sendMode. getSendMode, and so the network
	 * check in the send path, reads this field.
	 */
	private SendMode neloSendMode = SendMode.ALL;
	private String carrier = "Unknown";
	private String countryCode = "Unknown";
	private String locale = "Unknown";
	private String instancename = "NELO_Default";
	/**
	 * Serializes sendNeloEventWithRetry. It must be reentrant because the single retry calls the
	 * method again on the same thread while the lock is still held.
	 */
	private Lock lock = new ReentrantLock();
	private String charsetName = "UTF-8";
	/**
	 * Stores the device IP address under the key "host", so that most sends skip the lookup while
	 * the cached value lasts.
	 */
	private final TimedCache<String> cache;
	/**
	 * Supplies the collector port. validate rejects null, and describe and the send debug log both
	 * call getPort on it.
	 */
	InitOptions server;

	/**
	 * Copies the identity values into the handle and creates the connector factory right away.
	 * initConnectorFactory calls server.getPort(), so a null server fails here with a
	 * NullPointerException before validate can report it.
	 */
	public SessionSender(Context context,
			String neloProjectName, String neloProjectVersion, String collectorUrl, InitOptions server,
			String userId, String neloInstallId, String sessionId, boolean debug) {

		this.debug = debug;

		DebugLog.logIfEnabled(debug, "[NELO2] Transport", "[Transport] start create");

		// initialize NeloHandle
		handle.projectName = neloProjectName;
		handle.projectVersion = neloProjectVersion;
		handle.reportServer = collectorUrl;
		handle.userId = userId;
		handle.sessionId = sessionId;
		handle.neloInstallId = neloInstallId;
		handle.context = context;

		cache = new TimedCache<String>(10000l, 500l);
		this.server = server;

		initConnectorFactory(collectorUrl, this.server, debug);
		DebugLog.logIfEnabled(debug, "[NELO2] Transport",
				"[Transport] initConnectorFactory finish");

	}

	/**
	 * Prefers the cause's toString and falls back to the throwable's own message, which may itself
	 * be null.
	 */
	private String causeOrMessage(Throwable throwable) {
		if (throwable.getCause() != null) {
			return throwable.getCause().toString();
		}
		return throwable.getMessage();
	}

    /**
     * Checks run in this order, and the first failure decides the message. Both crash builders
     * call this first, so an entry is never built for a handle with no server, options or project
     * name.
     */
    private void validate() throws Nelo2Exception {
        if (TextUtils.isEmpty(handle.reportServer)) {
            throw new Nelo2Exception("Report Server address is invalid");
        }
		if (server == null) {
			throw new Nelo2Exception("Report Server port is invalid");
		}
    	if (TextUtils.isEmpty(handle.projectName)) {
			throw new Nelo2Exception("Application id is invalid");

    	}
    	if (handle.timeOut< 0) {
			throw new Nelo2Exception("Timeout is negative");

    	}
    }

    private void initConnectorFactory(String reportServerAddress, InitOptions options, boolean debug) {


		// The check and the creation happen inside one monitor, so two threads cannot both create
		// a factory. This monitor is separate from the lock that the send path holds.
		synchronized (this)
		{
			if (connectorFactory == null) {
				if ((reportServerAddress == null) || (reportServerAddress.length() <= 0)) {
					reportServerAddress = "127.0.0.1";
				}

				// Field initializers run before the constructor body, so charsetName is already
				// set when this is called from the constructor. The port comes from the options.
				connectorFactory = new ConnectorFactory(
						reportServerAddress,
						options,
						Charset.forName(charsetName), options.getPort(), "thrift");

				connectorFactory.setDebugEnabled(debug);

				DebugLog.logIfEnabled(debug, "[NELO2] Transport",
						"[Transport] initConnectorFactory : created");
			} else {
				DebugLog.logIfEnabled(debug, "[NELO2] Transport",
						"[Transport] initConnectorFactory : connectorFactory is not null");
			}
		}
    }

    public void setEnableLogcatEvents(boolean enableLogcatEvents) {
		this.enableLogcatEvents = enableLogcatEvents;
	}
	public void setEnableLogcatMain(boolean enableLogcatMain) {
		this.enableLogcatMain = enableLogcatMain;
	}
	public void setEnableLogcatRadio(boolean enableLogcatRadio) {
		this.enableLogcatRadio = enableLogcatRadio;
	}
	public void setInstanceName(String instanceName) {
		this.instancename = instanceName;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
	/**
	 * Either throws or returns true, so callers only need to handle the exception.
	 */
	public boolean setLogSource(String logSource) throws Nelo2Exception {

    	if ((logSource == null) || (logSource.length() == 0)) {
			throw new Nelo2Exception("Log Source  is invalid");

		} else {
    		handle.logSource = logSource;
    		return true;
    	}
    }
	public boolean setLogType(String logType) throws Nelo2Exception {

		if ((logType == null) || (logType.length() == 0)) {
			throw new Nelo2Exception("Log Type  is invalid");

		} else {
    		handle.logType = logType;
    		return true;
    	}
    }
	/**
	 * Keeps handle.sendMode and the local field in step. Setting only one of them would let the
	 * handle and getSendMode disagree.
	 */
	public void setSendMode(SendMode neloSendMode) {
        handle.sendMode = neloSendMode;
		this.neloSendMode = neloSendMode;
	}
	public void setRooted(boolean rooted) {
		this.rooted = rooted;
	}
    /**
     * Calls server.getPort(), so it needs a non-null server.
     */
    protected String describe() {
        return "Transport{" +
                "handle=" + handle +
                "\n, port=" + server.getPort() +
                "\n, timeout=" + timeout +
                "\n, debug=" + debug +
                "\n, enableLogcatMain=" + enableLogcatMain +
                "\n, enableLogcatRadio=" + enableLogcatRadio +
                "\n, enableLogcatEvents=" + enableLogcatEvents +
				"\n, isRooted=" + rooted +
				"\n, neloSendMode=" + neloSendMode +
				"\n, carrier='" + carrier + '\'' +
				"\n, countryCode='" + countryCode + '\'' +
				"\n, locale='" + locale + '\'' +
				"\n, instancename='" + instancename + '\'' +
                "\n, charsetName='" + charsetName + '\'' +
                "\n}";
    }


    public java.lang.String getCarrier() {
        return carrier;
    }

    public java.lang.String getCountryCode() {
        return countryCode;
    }

    /**
     * Flow: validate, default the title, create the base entry stamped with the current time, then
     * add the instance name, the dump and the enabled logcat buffers. NeloDisableLogcat is unboxed
     * by the == false checks, so it must be non-null when any logcat flag is on.
     */
    public LogEntry buildCrashEntry(LogLevel level, String location,
									String errorCode, String logTitle, byte[] dumpData,
									String sessionID, Throwable th, Boolean NeloDisableLogcat) throws Nelo2Exception, UnsupportedEncodingException {

    	validate();
    	String logTitleValue = HashUtils.orDefault(logTitle,"Nelo Crash Log");
        
        DebugLog.logIfEnabled(debug, "[NELO2] Transport", "[Transport] sendCrashReport start");
        LogEntry logData = createLogEntry(logTitleValue, level.name(), errorCode, location,
				System.currentTimeMillis(), th);

        // Only this builder sets the instance name. buildCrashEntryFor leaves it unset.
        logData.setInstanceName(getInstanceName());
        // DumpEncoder gets the whole handle and the throwable. Its bytes are turned into a UTF-8
        // string, which is why UnsupportedEncodingException is declared.
        logData.put("DmpData", new String(DumpEncoder.encode(getConfig(), th), "UTF-8"));
        // Replaces the source set by createLogEntry from getLogSource, so every crash entry is
        // marked "CrashDump".
        logData.setLogSource("CrashDump");

		// A non-null sessionID replaces the handle's SessionID set in createLogEntry. A null
		// one leaves the handle's value in place.
		if (sessionID != null) {
			sessionID = HashUtils.orDefault(sessionID, "-");
			logData.put("SessionID", sessionID);
		}

		DebugLog.logIfEnabled(debug, "[NELO2] Transport", "[Transport] sendCrashReport after set ThriftNeloEvent");


		// Each enabled buffer starts its own logcat process and blocks until it finishes, so
		// enabling all three triples the wait.
		if (enableLogcatMain == true && NeloDisableLogcat==false) {
			logData.put("LogcatMain", getLogcatInfo("main"));
		}
		if (enableLogcatRadio == true && NeloDisableLogcat==false) {
			logData.put("LogcatRadio", getLogcatInfo("radio"));
		}
		if (enableLogcatEvents == true && NeloDisableLogcat==false) {
			logData.put("LogcatEvents", getLogcatInfo("events"));
		}

		DebugLog.logIfEnabled(debug, "[NELO2] Transport", "[Transport] sendCrashReport after set Logcat");

        return logData;
    }

	/**
	 * Builds the same crash entry as buildCrashEntry, except that the throwable comes from
	 * eventType.getThrowable() and no instance name is set. eventType must be non-null.
	 */
	public LogEntry buildCrashEntryFor(LogLevel level, String location,
										String errorCode, String logTitle, byte[] dumpData,
										String sessionID, NeloEventType eventType) throws Nelo2Exception, UnsupportedEncodingException {

		validate();
		String logTitleValue = HashUtils.orDefault(logTitle, "Nelo Crash Log");

		DebugLog.logIfEnabled(debug, "[NELO2] Transport", "[Transport] sendCrashReport start");
		LogEntry logData = createLogEntry(logTitleValue, level.name(), errorCode, location,
				System.currentTimeMillis(),eventType.getThrowable());


		// getThrowable is called a second time here, and its result is passed to the dump encoder,
		// as in buildCrashEntry.
		logData.put("DmpData", new String(DumpEncoder.encode(getConfig(),eventType.getThrowable()),"UTF-8"));
		logData.setLogSource("CrashDump");

		if (sessionID != null) {
			sessionID = HashUtils.orDefault(sessionID, "-");
			logData.put("SessionID", sessionID);
		}

		DebugLog.logIfEnabled(debug, "[NELO2] Transport", "[Transport] sendCrashReport after set ThriftNeloEvent");

		// Unlike buildCrashEntry, this path has no per-call opt-out. The enabled logcat buffers
		// are always collected.
		if (enableLogcatMain == true) {
			logData.put("LogcatMain", getLogcatInfo("main"));
		}
		if (enableLogcatRadio == true) {
			logData.put("LogcatRadio", getLogcatInfo("radio"));
		}
		if (enableLogcatEvents == true) {
			logData.put("LogcatEvents", getLogcatInfo("events"));
		}

		DebugLog.logIfEnabled(debug, "[NELO2] Transport", "[Transport] sendCrashReport after set Logcat");

		return logData;
	}

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public NeloHandle getHandle() {
        return handle;
    }


    public String getInstanceName() {
        return instancename;
    }
    public String getLocale() {
        return locale;

    }
    /**
     * A null or empty handle.logSource falls back to "nelo2-android". createLogEntry reads it
     * through this getter.
     */
    public String getLogSource() {

    	if (TextUtils.isEmpty(handle.logSource)) {
			return "nelo2-android";

		} else {
    		return handle.logSource;
    	}
    }

    /**
     * A null or empty handle.logType falls back to "nelo2-log".
     */
    public String getLogType() {

    	if (TextUtils.isEmpty(handle.logType)) {
			return "nelo2-log";

		} else {
    		return handle.logType;
    	}
    }

    /**
     * Runs a LogcatTask and blocks on get() until logcat returns. On interruption or execution
     * failure it logs a warning and keeps "-". The final orDefault turns a null task result into
     * "-".
     */
    public String getLogcatInfo(String logBufferName) {
        String logcatInfo = "-";
        try {
            // get() waits for doInBackground, so the calling thread is blocked for the whole
            // logcat read.
            logcatInfo = new LogcatTask().execute(logBufferName).get();
        } catch (InterruptedException e) {
            Log.w("[NELO2] Transport",
                    "[getLogcatInfo] InterruptedException occur : " + e);
        } catch (ExecutionException e) {
            Log.w("[NELO2] Transport",
                    "[getLogcatInfo] ExecutionException occur : " + e);
		}
		return HashUtils.orDefault(logcatInfo, "-");
    }
    
	/**
	 * Fails with Nelo2Exception when the handle or its context is null, because the network lookup
	 * needs the context. Otherwise it fills the project fields and the device metadata, and then
	 * the exception details and custom messages.
	 */
	public LogEntry createLogEntry(String logTitle,
			String logLevel, String errorCode,
			String location, long createdTime, Throwable th) throws Nelo2Exception {

        if (handle == null || handle.context == null) {
            Log.e("[NELO2] Transport", "[Transport] getThriftNeloEvent : Nelo Handle / Context is null");
			throw new Nelo2Exception("[Init Error]", " Nelo Handle / Context is null");

        } else {
        	LogEntry logObj = new LogEntry();
        	logObj.setProjectName(handle.projectName);
        	logObj.setProjectVersion(handle.projectVersion);
        	logObj.setLogType(getLogType());
        	logObj.setLogSource(getLogSource());
        	logObj.setBody(logTitle);
        	logObj.setSendTime(createdTime);

        	logObj.put("logLevel", logLevel);
        	logObj.put("errorCode", errorCode);
        	logObj.put("UserId", getUserId());
        	logObj.put("Location", location);
        	// This is the handle's session. The crash builders replace it when they are given a
        	// non-null sessionID.
        	logObj.put("SessionID", handle.sessionId);
        	logObj.put("NeloInstallID", handle.neloInstallId);
        	// The value combines the literal "Android " with the OS release string, for example
        	// "Android 13".
        	logObj.put("Platform", "Android " + Build.VERSION.RELEASE);
        	logObj.put("DeviceModel", Build.MODEL);
        	logObj.put("NeloSDK", "0.12.0");
			logObj.put("NetworkType", NetworkUtils.getCurrentNetwork(handle.context));
			// The flag comes from setRooted and defaults to false, which gives "Not Rooted".
			logObj.put("Rooted", (isRooted() ? "Rooted" : "Not Rooted"));
			logObj.put("Carrier",   getCarrier());
			logObj.put("CountryCode", getCountryCode());
			logObj.put("Locale", getLocale());

        	if (th != null) {
        		String exception = stackTraceOf(th);
				logObj.put("Exception", exception);
        		// Cause holds the cause's toString when a cause is chained, and the throwable's
        		// own message otherwise.
        		logObj.put("Cause", causeOrMessage(th));

        		if ((location == null) && (th.getStackTrace() != null) && (th.getStackTrace().length>0)) {
            		logObj.put("Location", th.getStackTrace()[0].toString());
                }
        	}

        	// Custom messages are added last with putCustom, after the fixed fields.
        	if (this.handle.customMessage != null) {
        		Iterator<String> iterator = this.handle.customMessage.keySet().iterator();
        		while (iterator.hasNext()) {
	          		String key = iterator.next();
					logObj.putCustom(key, this.handle.customMessage.get(key));
	        	}
            }

			return logObj;
        }
	}

    public NeloHandle getConfig() {
        return handle;
    }

    public SendMode getSendMode() {
        return neloSendMode;
    }

    /**
     * printStackTrace writes the full trace, including chained causes, into the in-memory writer,
     * and that text is returned.
     */
    public String stackTraceOf(Throwable e) {

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		String exception = sw.toString();
		return exception;
    }

    public String getUserId() {

	return this.handle.userId;
    }

    public boolean isRooted() {
        return this.rooted;
    }

    /**
     * The map is created on the first add. A repeated key overwrites the earlier value. Entries
     * stay on the handle for every later entry until removeCustomMessage drops them.
     */
    public boolean addCustomMessage(String key, String value) throws Nelo2Exception {

    	if (TextUtils.isEmpty(key))  {
			throw new Nelo2Exception("CustomMessage Key is invalid");
    	} else {
    		if (this.handle.customMessage == null) {
				this.handle.customMessage = new HashMap<String, String>();
    		}
    		this.handle.customMessage.put(key, value);
    		return true;
    	}
    }

	/**
	 * Does nothing when no message was ever added or when the key is absent.
	 */
	public void removeCustomMessage(String key) {
		if (this.handle.customMessage != null) {
			this.handle.customMessage.remove(key);
		}
	}

	/**
	 * Sends with retry enabled, so a Nelo2Exception gets one more attempt.
	 */
	public void sendNeloEvent(LogEntry logData) {
		sendNeloEventWithRetry(logData,true);
	}

	/**
	 * Never throws to the caller. Nelo2Exception triggers at most one more attempt, made with
	 * retry false, and any other exception is only logged. The connector is closed and the lock
	 * released in finally, on every path.
	 */
	public void sendNeloEventWithRetry(LogEntry logData, boolean retry) {
		lock.lock();
		NeloConnector connector = null;
		try {

			if (logData == null) {
				Log.e("[NELO2] Transport", "[Transport] sendNeloEvent : logData is null");
				throw new Nelo2Exception("Log Information is null.");
			}

			// Tries once more to build the factory. The second null check turns a failed build
			// into a Nelo2Exception, which starts the retry path.
			if (connectorFactory == null) {
				Log.w("[NELO2] Transport", "[Transport] sendNeloEvent : connectorFactory is null");
				initConnectorFactory(handle.reportServer,this.server, this.debug);
			}
			if (connectorFactory == null) {
				Log.e("[NELO2] Transport", "[Transport] sendNeloEvent : connectorFactory create failed");
				throw new Nelo2Exception("connectorFactory is null");
			}

			// Entries from createLogEntry carry the handle's project name and version, so an empty
			// value there fails every send from this instance.
			if (HashUtils.isEmpty(logData.getProjectName())
					|| HashUtils.isEmpty(logData.getProjectVersion())) {
				Log.e("[NELO2] Transport",
						"[Transport] sendNeloEvent : required field is missing" + " > projectName : "
								+ logData.getProjectName() + " / projectVersion : "
								+ logData.getProjectVersion());
				throw new Nelo2Exception("Project Information is null");
			}

			DebugLog.logIfEnabled(debug, "[NELO2] Transport",
					"[Transport] check network and nelo send mode : "
							+ getSendMode());

			// The IP address lookup needs handle.context. Its result is cached and written to each
			// entry as the host.
			String cachedHost = cache.get("host");
			if (cachedHost == null) {
				cachedHost = NetworkUtils.getCurrentNetworkIPAddress(handle.context);
				cache.put("host", cachedHost);
			}
			logData.setHost(cachedHost);

			// no usable network for the send mode: keep the log in the file queue unless the mode forbids it
			if (!NetworkUtils.isNetworkAvailable(handle.context, getSendMode())) {
				if (getSendMode() != SendMode.ONLY_WIFI_WITHOUT_FILE_SAVE) {
					DebugLog.logIfEnabled(debug, "[NELO2] Transport",
							"[Transport] getNeloSendMode() != NeloSendMode.ONLY_WIFI_WITHOUT_FILE_SAVE ");
					// The file queue comes from the instance's log manager, and its maximum size
					// is refreshed before each save.
					FileQueue fileQueue = NeloLogManager.getInstance(instancename).getFileQueue();
					fileQueue.setMaxFileSize(NeloLogManager.getMaxFileSize(instancename));
					fileQueue.saveLog(logData);
				}
				// Returning here still runs finally, so the lock is released and nothing is sent.
				return;
			}

			// A null connector means nothing is sent and no retry happens, because no exception is
			// raised.
			connector = connectorFactory.getConnector();
			if (connector != null) {
				connector.send(logData, retry);
				DebugLog.logIfEnabled(debug,
						"[NELO2] Transport",
						"[Transport] sending log data  [server : "  + handle.reportServer + " / port : " + this.server.getPort()
								+ "] : "
								+ " \n" + logData);
			}
		} catch (Nelo2Exception e) {
			// The retry runs while this call still holds the lock. The connector from the first
			// attempt is closed by this call's finally, after the retry returns.
			if (retry) {
				DebugLog.logIfEnabled(debug, "[NELO2] Transport",
						"[NELO2] sendNeloEvent Retry ("
								+ System.currentTimeMillis()
								+ ") : Error Occur Retry to Send log..   "
								+ "\n" + e.getMessage());
				sendNeloEventWithRetry(logData,false);
			} else {
				Log.e("[NELO2] Transport",
						"[NELO2] sendNeloEvent ("
								+ System.currentTimeMillis()
								+ ") : Retry Error..   "
								+ "\n" + e.getMessage());
			}
		} catch (Exception e) {
			Log.e("[NELO2] Transport",
					"[NELO2] ("
							+ System.currentTimeMillis()
							+ ") : error occurred.."+e.toString()+" / message : " + e.getMessage());

		} finally {
			// The connector is closed before the lock is released, so the next sender never
			// overlaps with an open connector.
			if (connector != null) connector.close();
			lock.unlock();
		}

	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}


	/**
	 * Reads one logcat buffer on an AsyncTask thread. getLogcatInfo blocks on the result.
	 */
	public class LogcatTask extends AsyncTask<String, Void, String> {
		protected String doInBackground(String... logBufferName) {

			try {
				// Exactly one buffer name is required. Any other count returns null, which
				// getLogcatInfo turns into "-".
				if ((logBufferName == null) || (logBufferName.length != 1)) {
					Log.e("[NELO2] Transport",
							"[Nelo2GetLogcatInfo] Nelo2GetLogcatInfo : parameter length is not 1 ");
					return null;
				}

				String logBuffer = logBufferName[0];

				StringBuffer logcatInfo = new StringBuffer();

				Runtime runtime = Runtime.getRuntime();
				// -b picks the buffer and -d dumps it and exits. -v threadtime adds timestamps and
				// thread ids, and *:D keeps messages of debug priority and above.
				Process proc = runtime
						.exec("logcat -b " + logBuffer + " -d -v threadtime *:D");
				BufferedReader reader = null;

				reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));


				String line = null;
				// Reads until the process output ends and keeps the line breaks, so the text
				// matches logcat's own output.
				while ((line = reader.readLine()) != null) {
					logcatInfo.append(line);
					logcatInfo.append("\n");
				}


				// Empty output returns "-" instead of an empty string.
				if (logcatInfo.length() > 0) {
					return logcatInfo.toString();
				}

				Log.w("[NELO2] Transport",
						"[Nelo2GetLogcatInfo] Nelo2GetLogcatInfo : ["
								+ logBuffer
								+ "] read size :  " + logcatInfo.length());
				return "-";

			} catch (IOException e) {

				Log.e("[NELO2] Transport",
						"[Nelo2GetLogcatInfo] Nelo2GetLogcatInfo : get logcat info failed IOException> "
								+ e.toString() + " / " + e.getMessage());
			} catch (Exception e) {

				Log.e("[NELO2] Transport",
						"[Nelo2GetLogcatInfo] Nelo2GetLogcatInfo : get logcat info failed IOException> "
								+ e.toString() + " / " + e.getMessage());
			}

			// Reached only after an exception is caught, so any failure also yields "-".
			return "-";

		}

		protected void onPostExecute(String logcatInfo) {
			super.onPostExecute(logcatInfo);
		}
	}
}
