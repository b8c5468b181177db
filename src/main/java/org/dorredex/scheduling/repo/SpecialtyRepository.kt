/*
 * Fetches quick-search options from the mobile API. A missing body on success becomes an empty
 * list.
 */
package org.dorredex.scheduling.repo

import okhttp3.ResponseBody.Companion.toResponseBody
import org.dorredex.scheduling.api.MobileApi
import org.dorredex.scheduling.fad.model.QuickSearchModel
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

class SpecialtyRepository(
  private val mobileApi: MobileApi
) : ISpecialtyRepository {

  override suspend fun getQuickSearch(): List<QuickSearchModel> {
    val result = mobileApi.getQuickSearchOptions()
    if (result.isSuccessful) {
      return result.body() ?: emptyList<QuickSearchModel>()
    } else {
      Timber.e("get quickSearch error: ${result.code()}")
      // A failed call is thrown as a Retrofit HttpException that carries the same status code and
      // uses the status message as its body, so callers can read code() from it.
      throw HttpException(
        Response.error<Any>(
          result.code(),
          result.message().toResponseBody()
        )
      )
    }
  }


}
