/*
 * Lets the reports screen download a report for an optional date range and save it in the device's
 * public Downloads folder. The download method checks the range. downloadFile then asks
 * ReportRepository for the file in a coroutine and passes the response body to saveFile, which
 * streams it to storage. The UI learns the outcome only through the LiveData fields. loading goes
 * true before the request and back to false on each Result branch, and onMessage carries error
 * text, or an empty string to clear it. The CSV and XLS flags are read from the session once, when
 * the view model is built.
 */
package com.priralio.certigsi.presentation.dashboard.report.viewmodels

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priralio.certigsi.CertiGSI
import com.priralio.certigsi.interactor.SessionInteractor
import com.priralio.certigsi.network.models.Result
import com.priralio.certigsi.presentation.common.toDate
import com.priralio.certigsi.repository.core.ReportRepository
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import java.io.FileOutputStream
import java.io.InputStream

class ReportsViewModel : ViewModel() {

    // Variables de sesión
    val session = SessionInteractor()

    // Repository
    private val repository = ReportRepository()

    // Variables UI
    val loading          by lazy {
        MutableLiveData(false)
    }
    val onMessage        by lazy {
        MutableLiveData("")
    }
    val canDownloadCSV   by lazy {
        MutableLiveData(false)
    }
    val canDownloadXLS   by lazy {
        MutableLiveData(false)
    }

    /**
     * Runs onCreate during construction, so the permission flags start loading at once; until the
     * coroutine posts, both read false.
     */
    init {
        onCreate()
    }

    fun onCreate() {
        viewModelScope.launch {
            canDownloadCSV.postValue(session.canDownloadCSV())
            canDownloadXLS.postValue(session.canDownloadXLS())
        }
    }

    /**
     * When both dates are given the range is validated, but if either is empty the whole range is
     * dropped and the request goes out with null bounds. Example: a same-day range passes as long
     * as from parses to a time before 23:59:59, since to is moved to the last second of its day.
     */
    fun download(type: String, from: String, to: String, filename: String) {
        if(from.isNotEmpty() && to.isNotEmpty()){
            // Validamos rango de fecha
            val dateFrom = from.toDate()
            val dateTo   = to.toDate().apply {
                hours   = 23
                minutes = 59
                seconds = 59
            }
            // Si la fecha final es menor o igual a la incial notificamos error
            if(dateTo.time <= dateFrom.time ) {
                onMessage.postValue("Rango de fecha no válido")
                return
            }
            // Si todo OK limpiamos el mensaje
            onMessage.postValue("")
            // Y descargamos el archivo
            downloadFile(type, filename, from, to)
        }
        else
            downloadFile(type, filename, null, null)
    }

    /**
     * loading is posted before the coroutine starts; on Success, resetting it is left to saveFile.
     */
    private fun downloadFile(type: String, filename: String, from: String?, to: String?) {
        loading.postValue(true)

        viewModelScope.launch {
            // Request al endpoint
            val request = repository.downloadFile(type, from, to)
            // Resultado de la request
            when(request) {
                // Si la request fue exitosa
                is Result.Success -> saveFile(request.data.body(), filename)
                // Si la request fallo notificamos usuario
                is Result.Error   -> {
                    loading.postValue(false)
                    onMessage.postValue(request.exception.message)
                }
            }
        }
    }

    /**
     * From Android Q on, creates a Downloads entry through MediaStore and writes through its file
     * descriptor; on older versions, or when insert or open returns null, it writes straight to a
     * path under the public Downloads directory. Any exception posts a save error, and finally
     * closes the input stream and clears loading.
     */
    fun saveFile(body: ResponseBody?, filename:String) {
        if (body==null){
            onMessage.postValue("Archivo a guardar no válido")
            loading.postValue(false)
            return
        }

        val folder   = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        var filepath = "${folder}/${filename}"

        var input: InputStream? = null
        val buffer = ByteArray(4096)
        var fileSizeDownloaded: Long = 0

        try {
            var useMediaStore = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

            val fileDescriptor = if(useMediaStore) {
                // MIME TYPE para el archivo
                val mimeType = when {
                    // Names containing sicom get the spreadsheet type; every other name is tagged
                    // as CSV whatever type was requested.
                    filename.contains("sicom") -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                    else -> "text/csv"
                }

                // Metadats para almacenar el archivo
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE   , mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }

                // Content resolver
                val resolver = CertiGSI.myApp!!.applicationContext.contentResolver

                // Content Uri
                val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)


                // Opened file descriptor
                uri?.let{
                    resolver.openFileDescriptor(it, "w")
                }
            }
            else
                null

            input = body.byteStream()
            val fileSize = body.contentLength()

            var fos : FileOutputStream? = null

            // Only a non-null descriptor selects the MediaStore entry; otherwise filepath is used.
            if(useMediaStore && fileDescriptor != null)
                fos = FileOutputStream(fileDescriptor.fileDescriptor)
            else
                fos = FileOutputStream(filepath)



            // Copies in 4096-byte chunks until read returns -1 at end of stream; contentLength can
            // be -1 when the size is unknown, which only affects the log line.
            while (true) {
                val read = input.read(buffer)

                if (read == -1)
                    break

                fos!!.write(buffer, 0, read)

                fileSizeDownloaded += read

                println("file download: $fileSizeDownloaded of $fileSize")
            }

            fos!!.flush()
            fos.close()
            // The descriptor is closed only after the stream it backs has been flushed and closed.
            fileDescriptor?.close()
        } catch (e: Exception) {
            onMessage.postValue("NO se pudo guardar el archivo")
        } finally {
            input?.close()

            loading.postValue(false)
        }
    }
}
