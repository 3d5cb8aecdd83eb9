/*
 * Fills a JasperReports report and exports it to several formats. previewReport compiles the
 * report file under /jasper/ and fills it with the cname parameter over a database connection. It
 * caches the filled JasperPrint in the session under "currentReportPrint" and renders it to HTML
 * in htmlReport. exportReport later reads that cached print and writes it to an in-memory stream
 * with a matching content type, so previewReport must run first in the same session.
 */
package com.lantavio.demo.action;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JExcelApiExporter;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRPdfExporter;

import org.apache.struts2.ServletActionContext;

/**
 * Example of JasperReports usage in Struts2
 */
public class CompanyReportAction extends ActionSupport {
	/**
	 * Web-application directory, resolved through the servlet context, that holds 01.jrxml and the
	 * compiled 01.jasper.
	 */
	private final static String JASPER_PATH = "/jasper/";
	private final static String REPORT_NAME = "01";
	private String jrxmlPath = "";
	private String jasperPath = "";
	private String format;
	private String cname;
	/**
	 * Has only a setter, so it must be injected before previewReport opens a connection.
	 */
	private DataSource dataSource;
	private InputStream exportStream;
	private String contentType;
	private String htmlReport;
	
	public String getHtmlReport() {
		return htmlReport;
	}

	public String getContentType() {
		return contentType;
	}

	public InputStream getExportStream() {
		return exportStream;
	}

	// 导出报表
	public String exportReport() throws JRException {
		JasperPrint jasperPrint = (JasperPrint)ActionContext.getContext().getSession().get("currentReportPrint");
		// 导出类型
		contentType = "application/" + format;
		// 创建报表
		JRExporter exporter = null;
		if ("pdf".equals(format)) {
			exporter = new JRPdfExporter(); 
		} else if ("html".equals(format)) {
			exporter = new JRHtmlExporter();
			contentType = "text/html; charset=UTF-8";
		} else if ("csv".equals(format)) {
			exporter = new JRCsvExporter();
			contentType = "text/csv; charset=UTF-8";
		} else if ("xls".equals(format)) {
			exporter = new JExcelApiExporter();
		}
    	exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
		
		// 输出到浏览器
		ByteArrayOutputStream outstream = new ByteArrayOutputStream();
	    exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, outstream);
	    
	    // 导出
	    exporter.exportReport();
	    
	    // The whole export is buffered in memory and then exposed as a stream through
	    // getExportStream.
	    exportStream = new ByteArrayInputStream(outstream.toByteArray());
		
		return SUCCESS;
	}
	
	// 加载并显示报表
	public String previewReport() {
        Map params = new HashMap();
        // 输入参数到报表
        params.put("cname", cname);
        
        //编译JRXML到jasper
        // jrxml文件和生成的jasper文件
        try {
        	// getRealPath maps the /jasper/ web path to a file-system directory, so both paths
        	// below are real files.
        	String reportPath = ServletActionContext.getServletContext().getRealPath(JASPER_PATH);
            this.jrxmlPath = reportPath + "/" + REPORT_NAME + ".jrxml";
            this.jasperPath = reportPath + "/" + REPORT_NAME + ".jasper";
			// The report is recompiled on every preview, which overwrites 01.jasper.
			JasperCompileManager.compileReportToFile(this.jrxmlPath, this.jasperPath);
			JasperPrint jasperPrint;
			// try-with-resources closes the connection right after filling, because the
			// JasperPrint already holds the data.
			try (Connection connection = this.dataSource.getConnection()) {
				jasperPrint = JasperFillManager.fillReport(this.jasperPath, params, connection);
			}
			
			// Caching the filled print lets exportReport export the same data without querying
			// again.
			ActionContext.getContext().getSession().put("currentReportPrint", jasperPrint);
			StringBuffer sbuffer = new StringBuffer();
	        JRHtmlExporter exporter = new JRHtmlExporter();
			exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
			exporter.setParameter(JRExporterParameter.OUTPUT_STRING_BUFFER, sbuffer);
			exporter.exportReport();
			
			htmlReport = sbuffer.toString();
		} catch(Exception e) {
			e.printStackTrace();
		}
        
		return "preview";
	}
	
	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
}
