/*
 * Runs a callback against the Answers instance only when it is available; an IllegalStateException
 * from getInstance is treated as not initialized and the callback is skipped.
 */
package com.lorvolor.dailyhoroscope;

import com.crashlytics.android.answers.Answers;

import timber.log.Timber;

public final class FabricAnswersUtil {
  private FabricAnswersUtil() {
    // Util class
  }

  public static void withAnswers(AnswersCallback cab) {
    Answers answers;
    try {
      answers = Answers.getInstance();
    } catch (IllegalStateException e) {
      Timber.v("Answers not initialized.");
      answers = null;
    }
    if (answers != null) {
      cab.use(answers);
    }
  }

  public interface AnswersCallback {
    void use(Answers answers);
  }
}
