/*
 * Success-and-error response envelope that also carries a typed data payload.
 */
package com.priralio.certigsi.repository.common.models

class SimpleDataResponse<T>(val data: T): SimpleResponse()
