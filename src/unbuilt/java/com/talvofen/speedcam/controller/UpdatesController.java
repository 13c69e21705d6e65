/*
 * Downloads an encrypted speed-camera file for one country through Android's DownloadManager,
 * decrypts it, parses its comma-separated lines into Poi objects, bulk-inserts them through the
 * content provider and records the country's new status and version. downloadAndInstall picks the
 * URL, starts the holder service, enqueues the request and maps the download id to the country
 * code. The completion receiver looks that id up and either hands the file to installSpeedCams,
 * which works on its own thread, or marks the country DOWNLOAD_FAILED. The static country list,
 * the id map, the status and the single install listener are shared by all these paths; each
 * status change updates the list and notifies the DataChangeListeners. tryToStopService returns to
 * IDLE once the map is empty, and interruptInstalling cancels pending downloads and the running
 * install.
 */
package com.talvofen.speedcam.controller;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.entity.CountryItem;
import com.talvofen.speedcam.entity.CountryItem.Status;
import unnamed.Poi;
import com.talvofen.speedcam.export.crypto.CryptoUtils;
import com.talvofen.speedcam.provider.QueryHelper;
import com.talvofen.speedcam.provider.RadarContract;
import com.talvofen.speedcam.service.GetUpdatesProcessHolderService;
import com.talvofen.speedcam.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Class is using if SpeedCams for country are not installed and we starting deleting cams of the same country
 * as we are going to download and then we install it.
 * 
 * This is singleton class instance of which you can get from static {@link #getInstance(Context)} method.
 *
 */
public class UpdatesController {

	protected static final String TAG = UpdatesController.class.getSimpleName();
    /**
     * Primary host, tried first; its URL is checked with a HEAD request before the download is
     * queued.
     */
    private static final String DATA_SERVER = "dl.dropboxusercontent.com/u/10000000/sc/v41";
    /**
     * Fallback host, used when the HEAD check on the primary URL does not confirm the file.
     */
    private static final String HOME_DATA_SERVER = "sc.updates.example/files/v41/";
    /**
     * Static and shared by every path; loadFromDb clears and refills it while holding the
     * controller's lock, and changeUpdateItemStatus changes the status of its items in place.
     */
    private static List<CountryItem> mCountryItems = Collections.synchronizedList(new ArrayList<CountryItem>());
	/**
	 * Assigned on the download thread in downloadAndInstall, and then used by the receiver, by
	 * interruptInstalling and by the install's finally block.
	 */
	private DownloadManager mDownloadManager;
    /**
     * One listener shared by all downloads: each call to downloadAndInstall replaces it, so events
     * for every country go to the most recent caller.
     */
    private PoiInstallListener mInstallListener;
	/**
	 * The install loop polls this thread's interrupt flag between lines and between batches;
	 * interruptInstalling sets that flag.
	 */
	private Thread mInstallingThread;
    private UpdateStatus mUpdateStatus = UpdateStatus.IDLE;

	private static UpdatesController sDataUpdateController; // singleton instance

	/**
	 * Copy-on-write lets notifyListeners iterate while listeners are added or removed.
	 */
	private CopyOnWriteArrayList<DataChangeListener> mListeners = new CopyOnWriteArrayList<DataChangeListener>();

	// this map key - is id for downloadManager, and value is country code
	private Map<Long, String> mDownloadMap = Collections
			.synchronizedMap(new HashMap<Long, String>());
	/**
	 * Lock taken around each bulk-insert batch.
	 */
	private Object mObject = new Object();
	public Context mAppContext;
	
	public enum UpdateStatus {
		IDLE, // Mean NO downloading OR installing is processed
		DOWNLOADING, INSTALLING
	}

	/**
	 * Registered in the constructor; only ids found in mDownloadMap are acted on, so completions
	 * of downloads that are unknown or already cancelled are ignored.
	 */
	private BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(TAG, "onReceive called");
			String action = intent.getAction();

			if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
				// Download complete!

				long downloadId = intent.getLongExtra(
						DownloadManager.EXTRA_DOWNLOAD_ID, 0);

				// An id that is absent (or the default 0) gives null, and the broadcast is
				// dropped.
				String countryCode = mDownloadMap.get(downloadId);
				if (countryCode != null) {
					DownloadManager.Query query = new DownloadManager.Query();
					query.setFilterById(downloadId);
					Cursor c = mDownloadManager.query(query);
					if (c.moveToFirst()) {
						int columnIndex = c
								.getColumnIndex(DownloadManager.COLUMN_STATUS);
						if (DownloadManager.STATUS_SUCCESSFUL == c
								.getInt(columnIndex)) {
                            // Resets the progress reported for the download before the install
                            // phase counts from zero.
                            mInstallListener
                                    .onProgress(0);
							Log.d(TAG,
									"onReceive DownloadManager.STATUS_SUCCESSFUL");

							String uriString;
							File fileName;
							// From Honeycomb on, the local file name column holds a plain path; on
							// older versions the local URI is parsed and its path taken.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								uriString = c
										.getString(c
												.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
								fileName = new File(uriString);
							} else {
								uriString = c
										.getString(c
												.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
								fileName = new File(Uri.parse(uriString)
										.getPath());
							}

							Log.d(TAG, "file name stored here: " + fileName);
							Log.d(TAG, "installing this file...");
							// The id stays in the map until the install's finally block, which
							// keeps the holder service running during the install.
							installSpeedCams(context, fileName, countryCode,
									downloadId);
						} else {
							Log.d(TAG, "download was failed");
                            mInstallListener.onDownloadFailed();
							// Removed before tryToStopService, so that an empty map can stop the
							// service.
							mDownloadMap.remove(downloadId);
							changeUpdateItemStatus(Status.DOWNLOAD_FAILED,
									countryCode);
							tryToStopService();
						}
					}

				}

			}
		}
	};

	public UpdateStatus getUpdateStatus() {
		return mUpdateStatus;
	}
	
	/**
	 * Private so that getInstance controls creation; the country list loads asynchronously while
	 * the receiver is registered on the given context.
	 */
	private UpdatesController(Context context) {
		Log.e(TAG,"DataUpdateController constructor");
		mAppContext = context;
		loadFromDb();
		mAppContext.registerReceiver(mDownloadReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}

	/**
	 * Get instance of {@link UpdatesController}
	 * @param ctx
	 * @return - instance
     */
	public synchronized static UpdatesController getInstance(Context ctx) {

		// The class-level lock gives a single instance; the context passed by later callers is
		// ignored.
		if (sDataUpdateController == null) {
			sDataUpdateController = new UpdatesController(ctx);
		}
		return sDataUpdateController;
	}

	/** Create async task to load all data {@link CountryItem} entities from Db */
	public synchronized void loadFromDb() {
		// The background body locks the controller, so the reload waits for any synchronized
		// method in progress; onPostExecute then notifies listeners on the main thread.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				Log.d(TAG, "loadFromDb AsyncTask started");

				synchronized (UpdatesController.this) {
					// notifyListeners needs the same lock, so no listener sees the list between
					// this clear and the addAll below.
					mCountryItems.clear();

					Cursor cursor = mAppContext.getContentResolver().query(
							RadarContract.Countries.CONTENT_URI, RadarContract.Countries.CAMERAS_MAIN_COLUMNS, null,
							null, "country_name ASC");

					// Rows are collected locally and added in one step after the cursor is read.
					List<CountryItem> result = new LinkedList<CountryItem>();
					if (cursor != null) {
						// On an empty cursor isAfterLast is already true, so the loop adds
						// nothing.
						cursor.moveToFirst();
						while (!cursor.isAfterLast()) {
							CountryItem country = QueryHelper
									.createUpdatesCountryFromCursor(cursor);

							result.add(country);
							cursor.moveToNext();
						}
						cursor.close();
					}

					Log.d(TAG,
							"getAllCamerasInfoItems() size is = "
									+ result.size());
					mCountryItems.addAll(result);
					return null;
				}

			}

			protected void onPostExecute(Void result) {
				notifyListeners();
			};

		}.execute();
	};

	/**
	 * Duplicates are ignored; every registered listener, not only the new one, is told the current
	 * list at once.
	 */
	public synchronized void registerListener(DataChangeListener newListener) {
		Log.d(TAG, "registerListener");
		if (!mListeners.contains(newListener)) {
			mListeners.add(newListener);
		}
		notifyListeners();
	}

	public synchronized void unRegisterListener(DataChangeListener newListener) {
		Log.d(TAG, "unRegisterListener");
		mListeners.remove(newListener);
	}

	private synchronized void notifyListeners() {
		Log.d(TAG, "notifyListenerss");
		for (DataChangeListener listener : mListeners) {
			// Passes the shared live list, not a copy.
			listener.onChanged(mCountryItems);
		}
	}

    /**
     * Method for downloading encrypted data from server and
     * then {@link CryptoUtils#decryptFile(File, File)}
     * those files and then installing them to Db, and then
     * these data is using by this application.
     *
     * @param countryCode Country code what we want to download-install
     * @param installListener Listener notified about process events
     */
	public synchronized void downloadAndInstall(final String countryCode,
			PoiInstallListener installListener) {
		// Set before the thread starts, so a caller reads DOWNLOADING immediately.
		mUpdateStatus = UpdateStatus.DOWNLOADING;
		// Runs on a new thread because fileExistsOnServer blocks on the network; for country "ch"
		// the file name requested is "SpeedcamEncr_ch.txt".
		new Thread(new Runnable() {

			@Override
			public void run() {
				String url4Download = "https://" + DATA_SERVER
						+ "/SpeedcamEncr_" + countryCode + ".txt";
				
				if (!fileExistsOnServer(url4Download)){
					Log.d(TAG, "url is NOT exists on server:"+ url4Download 
							+" use alternative HOME server");
					url4Download = "https://" + HOME_DATA_SERVER
							+ "/SpeedcamEncr_" + countryCode + ".txt";
				}
				
				mInstallListener = installListener;

				Log.i(TAG, "Start downloading data for country: " + countryCode);

				// Started before enqueueing; only tryToStopService stops it, and only once no
				// download id remains.
				GetUpdatesProcessHolderService.start(mAppContext);
				 
				mDownloadManager = (DownloadManager) mAppContext
						.getSystemService(Context.DOWNLOAD_SERVICE);

				DownloadManager.Request request = new DownloadManager.Request(
						Uri.parse(url4Download));
				request.setAllowedOverRoaming(false);
				request.setTitle(mAppContext.getString(
						R.string.dm_downloading_xx_country, countryCode.toUpperCase()));

				changeUpdateItemStatus(Status.DOWNLOADIND, countryCode);

				try {
					// The id enters the map only after enqueue succeeds, so the receiver can match
					// it; an IllegalArgumentException leaves the map unchanged.
					long downloadId = mDownloadManager.enqueue(request);
                    mInstallListener.onStartDownload();
					mDownloadMap.put(downloadId, countryCode);
				} catch (IllegalArgumentException e) {
					Log.e(TAG, "Download could not be completed", e);
					installListener.onDownloadFailed();
					mUpdateStatus = UpdateStatus.IDLE;
				}

			}
		}).start();

	}

	/**
	 * Called after each download or install ends; while any other id is still mapped, the status
	 * and the service are left alone.
	 */
	public void tryToStopService() {
		if (mDownloadMap.isEmpty()) {
			GetUpdatesProcessHolderService.stop(mAppContext);
			mUpdateStatus = UpdateStatus.IDLE;
		}
	}

	/**
	 * This sets IDLE, cancels every pending download and marks its country INTERRRUPTED. Clearing
	 * the map makes any later completion broadcast for those ids a no-op, so the holder service is
	 * stopped here.
	 */
	public synchronized void interruptInstalling() {
		mUpdateStatus = UpdateStatus.IDLE;
		if (mInstallingThread != null) {
			mInstallingThread.interrupt();
		}

		// Each pending country is marked INTERRRUPTED, its download is removed from
		// DownloadManager and its entry is dropped through the iterator.
		if (!mDownloadMap.isEmpty()) {
			Iterator<Entry<Long, String>> it = mDownloadMap.entrySet()
					.iterator();
			while (it.hasNext()) {
				Entry<Long, String> pairs = it.next();
				changeUpdateItemStatus(Status.INTERRRUPTED, pairs.getValue());
				mDownloadManager.remove(pairs.getKey());
				it.remove();
			}

		}
		tryToStopService();
        // Read once into a local variable so that the null check and the call use the same
        // listener.
        final PoiInstallListener listener = mInstallListener;
		if (listener != null) {
			listener.onInterrupted();
		}
	}

	/**
	 * This method install downloaded file as file like:
	 * 
	 * id,lon,lat,speedcam_type,speed_limit_in_km,direction_type,direction,bidirectional
	 * 1372763,8.562424,47.45745,1,48,-2,0,1
	 * 1372766,8.563184,47.45833,1,48,-2,0,1 ....
	 * 
	 * It prepare ContentValues from data and add them {@link QueryHelper#createContentValues(List, String)}
	 * @param context
	 * @param fileName
	 * @param countryCode
	 */
	private synchronized void installSpeedCams(final Context context,
			final File fileName, final String countryCode, final long downloadId) {

		Log.w(TAG, "loadPOI started...");

		mUpdateStatus = UpdateStatus.INSTALLING;

		// The parse and insert run on a separate thread; this method is reached from the receiver
		// on the main thread.
		mInstallingThread = new Thread(new Runnable() {

			@Override
			public void run() {
				changeUpdateItemStatus(Status.INSTALLING, countryCode);

				// before script we are clean data of this country
				int rowDeleted = context.getContentResolver().delete(
						RadarContract.POIs.CONTENT_URI, "country_code=?",
						new String[] { countryCode });
				// Old rows are gone before decryption starts, so if the install fails or is
				// interrupted the country keeps fewer or no cameras.
				Log.d(TAG, "deletePOISByCountryCode countryCode:" + countryCode
						+ " deleted rows: " + rowDeleted);

				String version = "n/a";
				// Only a whole install ends UPDATED; a failed one is marked as a failed download.
				Status status = Status.INTERRRUPTED;

				LinkedList<Poi> buffer = new LinkedList<Poi>();
				File decrypted = null;
				try {
					// The plain file is written to the cache directory and deleted in the finally
					// block.
					decrypted = CryptoUtils.decryptFile(fileName,
							mAppContext.getCacheDir());
					// A first pass counts the lines so that progress can be shown as a percentage.
					int totalLines = AppUtils.getLinesCntInFile(new FileInputStream(
							decrypted));
					Log.d(TAG, "totalLines:" + totalLines);

					int currentLineCnt = 0;

					Scanner scanner = new Scanner(decrypted);

					Log.d(TAG, "reading in buffer new POIs...");

					// False means the first line is not yet seen; that line gives the version with
					// '#' removed, e.g. "#v2" gives "v2". It is still tokenized, and its
					// non-numeric first field is caught below, leaving latitude and longitude at
					// zero so it is dropped.
					boolean isFirst = false; // first string is a version
					while (scanner.hasNextLine()
							&& !mInstallingThread.isInterrupted()) {
						String line = scanner.nextLine();
						if (!isFirst) {
							version = line.replace("#", "");
							isFirst = true;
						}
						StringTokenizer stringTokenizer = new StringTokenizer(
								line, ",");
						// Field positions: 0 id, 1 longitude, 2 latitude, 3 type, 4 speed, 5
						// direction type, 6 direction; any later field, such as bidirectional, is
						// skipped.
						int i = 0;
						double longData = 0;
						double latData = 0;
						int camType = 0;
						int maxSpeed = 0;
						int directionType = 0;
						int directionData = 0;
						long id = 0;

						// A bad field ends parsing of that line, so it and every later field keep
						// their zero defaults.
						try {
							while (stringTokenizer.hasMoreElements()) {
								String el = (String) stringTokenizer
										.nextElement();

								switch (i) {
								case 0:
									id = Long.valueOf(el);
									break;
								case 1:
									longData = Double.valueOf(el);
									break;
								case 2:
									latData = Double.valueOf(el);
									break;
								case 3:
									camType = Integer.valueOf(el);
									break;
								case 4:
									maxSpeed = Integer.valueOf(el);
									break;
								case 5:
									directionType = Integer.valueOf(el);
									break;
								case 6:
									directionData = Integer.valueOf(el);
									break;
								default:
									break;
								}
								i++;
							}
						} catch (Exception e) {
						}

						// WARNING filter Empty data convert
						// 1372763,1372763,0.000000,0.000000)
						if (latData != 0 && longData !=0 ){
							// Only lines where both latitude and longitude are non-zero become Poi
							// objects.
							buffer.add(new Poi(id, longData, latData, camType,maxSpeed, directionType, directionData));
						}
						currentLineCnt++;
						mInstallListener
								.onProgress((int) (((float) currentLineCnt / totalLines) * 100));
					}

					scanner.close();

					Log.e(TAG, "adding new POIs to db ..  size is:" + buffer.size());

					if (buffer.size() > 0) {
						final int BULK_INSERT_SIZE = 200;
						// With 450 POIs there are 2 batches, [0,200) and [200,450), and the last
						// one takes the 50 left over. With 150 POIs the branch below gives a
						// single batch [0,150). With 400 POIs there are two full batches and no
						// remainder.
						int fullIterationCnt = buffer.size() / BULK_INSERT_SIZE;
						int rowsWasLeft = buffer.size() % BULK_INSERT_SIZE;
						int rowsPerIteration = BULK_INSERT_SIZE;

						if (fullIterationCnt == 0) { // mean we have < 200
														// items
							fullIterationCnt = 1;
							rowsPerIteration = rowsWasLeft;
							rowsWasLeft = 0;
						}
						for (int i = 0; i < fullIterationCnt; i++) {
							// Interruption is checked before each batch; rows already inserted
							// stay in the table.
							if (!mInstallingThread.isInterrupted()) {
								synchronized (mObject) {
									int startIndex = i * rowsPerIteration;
									int endIndex = (i+1) * rowsPerIteration;
									if (i == (fullIterationCnt-1) && rowsWasLeft > 0){
										endIndex += rowsWasLeft;
									}

									List<Poi> subList = buffer.subList(startIndex,endIndex);
									ContentValues[] cv = QueryHelper.createContentValues(subList, countryCode);
									mAppContext.getContentResolver().bulkInsert(RadarContract.POIs.BULK_INSERT_CONTENT_URI, cv);
								}
							} else {
                                Log.w(TAG, "updating was interrupted");
								break;
							}
						}

                        // Reached only when at least one POI was buffered, whether or not the
                        // batches were interrupted.
                        mInstallListener.onFinish();
					}
					Log.d(TAG, "finish to update new POIs ");
					if (!mInstallingThread.isInterrupted()) {
						status = Status.UPDATED;
					}
				} catch (Throwable e) {
					Log.e(TAG, "error loading POI ", e);
					status = Status.DOWNLOAD_FAILED;
					mInstallListener.onDownloadFailed();
				} finally {
					// Runs on success, on interruption and on failure, and records the version,
					// the count of buffered POIs and the final status.
					ContentValues cv = QueryHelper
							.createContentValuesForUpdateCountry(version,
									buffer.size(), status);
					// The country row is matched by the lower-cased code.
					int row = context.getContentResolver().update(
							RadarContract.Countries.CONTENT_URI, cv, "country_code=?",
							new String[] { countryCode.toLowerCase() });

					Log.d(TAG, "update country rows updated:" + row);

					// Reloads the list so that listeners see the stored status and version.
					loadFromDb();
					// Cleared before tryToStopService, so that the last install to finish stops
					// the service.
					mDownloadMap.remove(downloadId);
					mDownloadManager.remove(downloadId);

					if (decrypted != null) {
						decrypted.delete();
					}

					tryToStopService();
					System.gc();
				}

			}
		});

		mInstallingThread.start();

	}

	/**
	 * Country codes are compared case-insensitively; listeners are notified whenever the list is
	 * non-empty, even if no item matched.
	 */
	private synchronized void changeUpdateItemStatus(Status status,
			String countryCode) {
		if (!mCountryItems.isEmpty()) {
			for (CountryItem el : mCountryItems) {
				if (el.mCountryCode.toLowerCase().equals(
						countryCode.toLowerCase())) {
					el.setNewStatus(status);
				}
			}
			notifyListeners();
		}
	}

    /**
     * Just verify link on server with HttpURLConnection if file exist on server with some URL.
     * Bare in mind that this method is Blocking!
     *
     * @param URLName URL of the file on the server
     * @return is this file on server exist or not
     */
	public static synchronized boolean fileExistsOnServer(String URLName) {
		HttpURLConnection con;
		try {
			URL url = new URL(URLName);
			con = (HttpURLConnection) url.openConnection();
		} catch (IOException e) {
			// A malformed URL or a failure to open the connection counts as "not found".
			return false;
		}
		try {
			// HEAD asks for the status only, without the file body.
			con.setRequestMethod("HEAD");
			int responseCode1 = con.getResponseCode();
			Log.d(TAG, "responseCode1 : " + responseCode1);
			switch (responseCode1) {
			case HttpURLConnection.HTTP_OK: {
				return true;
			}
			// Only one redirect is followed; a second redirect code is not OK, so the method
			// returns false.
			case HttpURLConnection.HTTP_MOVED_PERM:
			case HttpURLConnection.HTTP_MOVED_TEMP:
			case HttpURLConnection.HTTP_SEE_OTHER: {

				// follow the redirect once and check the target
				String locationFieldInHeader = con.getHeaderField("Location");
				Log.d(TAG, "locationFieldInHeader : " + locationFieldInHeader);

				if (TextUtils.isEmpty(locationFieldInHeader)) {
					Log.e(TAG, "locationFieldInHeader is NULL");
					return false;
				}

				con.disconnect();
				con = (HttpURLConnection) new URL(locationFieldInHeader)
						.openConnection();
				con.setRequestMethod("HEAD");
				con.setRequestProperty("Accept-Encoding", "");

				int responseCode2 = con.getResponseCode();

				Log.d(TAG, "responseCode2 :" + responseCode2);
				return (responseCode2 == HttpURLConnection.HTTP_OK);
			}

			default:
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "error", e);
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}

		// Any other response code, or any exception, ends here with false.
		return false;
	}

	public interface DataChangeListener {
		/**
		 * Receives the shared country list itself.
		 */
		void onChanged(List<CountryItem> entities);
	}

    public interface PoiInstallListener {
        void onStartDownload();
        /**
         * The value passed is a percentage from 0 to 100.
         */
        void onProgress(int disappearProgress);
        void onFinish();
        void onDownloadFailed();
        void onInterrupted();
    }

}
