package app.city.picker

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer

class SpeechResultsListener(private val fragment: SpeechToTextFragment) : RecognitionListener {
    override fun onReadyForSpeech(params: Bundle?) {

    }

    override fun onRmsChanged(rmsdB: Float) {

    }

    override fun onBufferReceived(buffer: ByteArray?) {

    }

    override fun onPartialResults(partialResults: Bundle?) {

    }

    override fun onEvent(eventType: Int, params: Bundle?) {

    }

    override fun onBeginningOfSpeech() {

    }

    override fun onEndOfSpeech() {

    }

    override fun onError(error: Int) {

    }

    override fun onResults(results: Bundle?) {
        // Only the first (best) candidate is used, so ["pune", "puna"] gives "pune". A missing
        // bundle or list gives null, which the fragment treats as nothing heard.
        val data = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
        fragment.handleResult(data)

    }
}
