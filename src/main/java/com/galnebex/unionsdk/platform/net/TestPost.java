/*
 * Posts a JSON string to an HTTP endpoint through HttpURLConnection and prints the reply, as a
 * check run from main. sendPost does all the work: it opens the connection, writes the body and
 * reads the whole response. On any exception it prints the error and returns whatever text was
 * read so far.
 */
package com.galnebex.unionsdk.platform.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class TestPost {
	
	/**
	 * Standalone check that posts a fixed JSON body to the URL given as the first argument, or to a
	 * local server. The map built here is never sent.
	 */
	public static void main(String[] args) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		map.put("sheetId", "20");
		map.put("version", "30");

		// The first command-line argument, when given, replaces the default URL.
		String url = args.length > 0 ? args[0] : "http://192.168.9.236:9012/login";
		String param = "{\"data\":\"788888999999999\"}";
		String result = sendPost(url, param);
		System.out.println(result);
	}
	
	/**
	 * Returns the response lines joined with no separator, so a body of "ok\ndone" gives "okdone";
	 * returns "" if the request fails before anything is read.
	 */
	public static String sendPost(String url, String param) throws IOException {
		String result = "";
		OutputStreamWriter outputStreamWriter = null;
		BufferedReader in = null;
		try {
			URL realUrl = new URL(url);
			// 打开和URL之间的连接
			HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
			// 设置通用的请求属性
			conn.setRequestMethod("POST"); // 设置请求方式
			conn.setRequestProperty("Content-Type","application/json");

			conn.setRequestProperty("connection", "keep-alive"); 
			conn.setUseCaches(false); 
			conn.setInstanceFollowRedirects(true); 
			// 发送POST请求必须设置如下两行
			conn.setDoOutput(true);
			conn.setDoInput(true);
			// 连接
			conn.connect();
			// 获取URLConnection对象对应的输出流
			outputStreamWriter = new OutputStreamWriter(conn.getOutputStream());
			// 发送请求参数
			outputStreamWriter.write(param);
			// flush输出流的缓冲
			outputStreamWriter.flush();
			// 定义BufferedReader输入流来读取URL的响应
			in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			// readLine strips line terminators, which is why the joined result has none.
			while ((line = in.readLine()) != null) {
				result += new String(line.getBytes(),"utf-8");
			}
			// Closing again in the finally block is harmless, since a second close on a closed
			// reader has no effect.
			in.close();
			conn.disconnect();
		} catch (Exception e) {
			System.out.println("发送 POST 请求出现异常！" + e);
			e.printStackTrace();
		} finally {
			// 使用finally块来关闭输出流、输入流
			try {
				// The null checks cover a failure before either stream was created, such as a
				// malformed URL.
				if (outputStreamWriter != null) {
					outputStreamWriter.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}
	
}
