package am.planogr.planogram.videoplatform.repository

sealed class ErrorRecord {
    /** The request succeeded but returned nothing. */
    object EmptyResponseError : ErrorRecord()

    object GenericError : ErrorRecord()
}
