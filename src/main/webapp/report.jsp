<s:property value="htmlReport" escapeHtml="false"/>
<s:iterator value="{'pdf', 'html', 'csv', 'xls'}"><a href="report!exportReport.action?format=<s:property/>"><s:property/></a> </s:iterator>
