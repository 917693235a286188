package am.planogr.planogram.editor;

import am.planogr.corelib.utils.Logger;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.coremedia.iso.boxes.Container;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.util.Matrix;
import com.googlecode.mp4parser.util.Path;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Cuts MP4 files with mp4parser, aligning the cut to video sync samples.
 */
public class Mp4Cutter {

  private final static String TAG = Mp4Cutter.class.getSimpleName();

  /**
   * Trims a video to a given length (in milliseconds) from the start of the video.
   * @param context Context used to read the video duration
   * @param inputClip Source video file
   * @param outputClip Destination file of the trimmed video
   * @param frontCutSize cuts given front size from the clip
   * @param duration In milliseconds of how much of the original video to be saved
   * @return true on success, false otherwise
   */
  public static boolean trimVideo(Context context, File inputClip, File outputClip, int frontCutSize,
                                  int duration) throws IOException {
    boolean returnVal = false;
    FileDataSourceImpl videoFile = null;

    try {
      // Any IllegalStateException from this call is caught below and turns into a false return.
      int camVideoDurationInMSeconds = Mp4Cutter.getVideoDuration(context, inputClip);
      // A video no longer than duration is left alone, and nothing is written to outputClip.
      if (camVideoDurationInMSeconds <= duration) {
        Logger.d(TAG, "trimVideo: Video was shorter than " + duration + " milliseconds.");
        return false;
      }

      videoFile = new FileDataSourceImpl(inputClip);
      Movie inputVideoMovie = MovieCreator.build(videoFile);

      List<Track> inTracks = inputVideoMovie.getTracks();
      // Originals are kept in inTracks and the movie is emptied, so only the cropped tracks are
      // built.
      inputVideoMovie.setTracks(new LinkedList<Track>());

      // Milliseconds to seconds, e.g. 1500 ms becomes 1.5 s, to match sample times computed from
      // the timescale.
      double startTime = 1. * frontCutSize / 1000;
      double maxEndTime = 1. * duration / 1000;
      double endTime = maxEndTime;

      boolean timeCorrected = false;

      // Here we try to find a track that has sync samples. Since we can only start decoding
      // at such a sample we SHOULD make sure that the start of the new fragment is exactly
      // such a frame. Only the first track with sync samples is used.
      for (Track track : inTracks) {
        if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
          if (timeCorrected) {
            break;
          }
          // Start snaps back to the sync sample at or before it, and end snaps forward to the next
          // one. With sync samples at 0, 2 and 4 s, a start of 3 becomes 2 and an end of 3 becomes
          // 4.
          startTime = correctTimeToSyncSample(track, startTime, false);
          endTime = correctTimeToSyncSample(track, endTime, true);
          // The clamp means the end may not land on a sync sample.
          if (endTime >= maxEndTime)
            endTime = maxEndTime;
          timeCorrected = true;
        }
      }

      // Get the track frameCnt, and cut the video
      for (Track track : inTracks) {
        long currentSample = 0;
        double currentTime = 0;
        long startSample = -1;
        long endSample = -1;

        // Both indexes stay -1 for a track with no samples.
        for (int i = 0; i < track.getSampleDurations().length; i++) {
          if (currentTime <= startTime) {
            // current sample is still before the new starttime
            startSample = currentSample;
          }
          if (currentTime <= endTime) {
            // current sample is after the new start time and still before the new endtime
            endSample = currentSample;
          } else {
            // current sample is after the end of the cropped video
            break;
          }
          // Each sample lasts duration / timescale seconds, e.g. 1001 / 30000 ≈ 0.0334 s.
          currentTime += (double) track.getSampleDurations()[i] / (double) track.getTrackMetaData()
              .getTimescale();
          currentSample++;
        }
        CroppedTrack newTrack = new CroppedTrack(track, startSample, endSample);
        inputVideoMovie.addTrack(newTrack);
      }

      Container outputContainer = new DefaultMp4Builder().build(inputVideoMovie);

      // Add the missing rotation info to the created video
      MovieHeaderBox mvhd = Path.getPath(outputContainer, "moov/mvhd");
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      String degreesString;
      try {
        retriever.setDataSource(inputClip.getAbsolutePath());
        // The rotation comes back as a string of degrees. Null or empty means 0, and a non-numeric
        // value throws, which is caught below and makes the method return false.
        degreesString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
      } finally {
        retriever.release();
      }
      Logger.e("Rotation", degreesString);
      int degrees = !TextUtils.isEmpty(degreesString)
          ? Integer.parseInt(degreesString)
          : 0;

      // Only 180 and 270 change the matrix, and any other value keeps the builder's default.
      switch (degrees) {
        case 0:
          break;
        case 90:
          // this rotation is not applied
          break;
        case 180:
          mvhd.setMatrix(Matrix.ROTATE_180);
          break;
        case 270:
          mvhd.setMatrix(Matrix.ROTATE_270);
          break;
      }

      //OK - we got all we need, let's save the new file to the disk.
      if (!outputClip.exists()) {
        outputClip.createNewFile();
      }

      // Opening the stream truncates any existing content of outputClip.
      FileOutputStream fos = new FileOutputStream(outputClip);
      try {
        WritableByteChannel fc = fos.getChannel();
        outputContainer.writeContainer(fc);

        fc.close();
      } finally {
        fos.close();
      }

      Logger.d(TAG, "trimVideo: Successfully trimmed video");
      returnVal = true;
    } catch (Exception e) {
      Logger.d(TAG, "trimVideo: Exception while trimming video - " + e.getMessage());
      e.printStackTrace();
    } finally {
      if (videoFile != null) {
        videoFile.close();
      }
    }
    return returnVal;
  }

  /**
   * Returns the sync sample time nearest to cutHere, at or before it when next is false and
   * strictly after it when next is true. Past the last sync sample, both directions return the
   * last one.
   */
  private static double correctTimeToSyncSample(Track track, double cutHere, boolean next) {
    double[] timeOfSyncSamples = new double[track.getSyncSamples().length];
    long currentSample = 0;
    double currentTime = 0;
    for (int i = 0; i < track.getSampleDurations().length; i++) {
      long delta = track.getSampleDurations()[i];

      // binarySearch relies on getSyncSamples() being sorted ascending.
      if (Arrays.binarySearch(track.getSyncSamples(), currentSample + 1) >= 0) {
        // samples always start with 1 but we start with zero therefore +1
        timeOfSyncSamples[Arrays.binarySearch(track.getSyncSamples(), currentSample + 1)] = currentTime;
      }
      currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
      currentSample++;

    }
    // Starting at 0 makes a backward cut before the first sync sample snap to 0 s.
    double previous = 0;
    for (double timeOfSyncSample : timeOfSyncSamples) {
      if (timeOfSyncSample > cutHere) {
        if (next) {
          return timeOfSyncSample;
        } else {
          return previous;
        }
      }
      previous = timeOfSyncSample;
    }
    return timeOfSyncSamples[timeOfSyncSamples.length - 1];
  }

  /**
   * Method to get video time duration using Media Player
   * @param context Context used to create the MediaPlayer
   * @param videoFile Video file to measure
   * @return In milliseconds
   * @throws IllegalStateException if unable to create MediaPlayer object for the video file
   */
  public static int getVideoDuration(Context context, File videoFile) throws IllegalStateException {
    // MediaPlayer.create returns null when the file cannot be opened.
    MediaPlayer mp = MediaPlayer.create(context, Uri.fromFile(videoFile));
    if (mp == null) {
      throw new IllegalStateException("Unable to create MediaPlayer instance for file");
    }
    int duration = mp.getDuration();
    mp.release();
    return duration;
  }
}
