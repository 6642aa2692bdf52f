/*
 * Performs an HTTP GET and returns the response body as a string, each line followed by the
 * platform line separator. A caught URI, protocol or I/O error is printed and gives an empty
 * string; a failure to close the reader gives null.
 */
package com.melremex.friends5star.storage;

import com.melremex.friends5star.utilities.AppLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

public class HttpHelper {
	
	public static String executeHttpGet(String httpEndPoint){		
		
		// The system property salon.server (e.g. http://127.0.0.1:8080) replaces each endpoint's
		// scheme and host; unset, the endpoint stands.
		String server = System.getProperty("salon.server");
		// Only an http or https prefix at the very start is replaced, and only once; other
		// endpoints pass through unchanged.
		if (server != null) httpEndPoint = httpEndPoint.replaceFirst("^https?://[^/]+", server);
		BufferedReader in = null;
		AppLog.logError("executeHttpGet ::: " + httpEndPoint);
		
		try {
		  HttpClient client = new DefaultHttpClient();
		  HttpGet request = new HttpGet();
		  request.setURI(new URI(httpEndPoint));

		  String userAgent = (String) client.getParams().getParameter(CoreProtocolPNames.USER_AGENT);
		  // Adds a suffix to the client's default user agent instead of replacing it.
		  userAgent += "(droidscaffold)";
		  client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
		  
		  HttpResponse response = client.execute(request);
		  in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
		  StringBuffer sb = new StringBuffer("");
		  String line = "";
		  String NL = System.getProperty("line.separator");
		  // readLine strips line endings, so a body of a, newline, b comes back as a, separator,
		  // b, separator.
		  while ((line = in.readLine()) != null) {
		    sb.append(line + NL);
		  }
		  in.close();
		  client.getConnectionManager().shutdown();

		  return sb.toString();

		} catch(URISyntaxException ex){
			ex.printStackTrace();
			
		} catch (ClientProtocolException ex) { 
			ex.printStackTrace();
		} catch (IOException ex) { 
		    ex.printStackTrace();
		} finally {
			if (in != null) {
			  try {
			    in.close();
			    
			  } catch (IOException e) {
				e.printStackTrace();
				// Returning from finally replaces any earlier return, so a failing close yields
				// null even after a body was read.
				return null;
			  }
			}
		}
		// Reached only after one of the caught exceptions.
		return "";
	}

}
