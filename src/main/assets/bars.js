// Shared by the chart pages: draws one bar per key of data (values in percent or counts), width in dp.
function drawBars(target, data, width, labels) {
  var max = 0, key, html = '';
  for (key in data) { max = Math.max(max, parseFloat(data[key]) || 0); }
  for (key in data) {
    var value = parseFloat(data[key]) || 0;
    var length = max > 0 ? Math.round((width - 80) * value / max) : 0;
    html += '<div class="row"><span class="label">' + (labels && labels[key] || key) + '</span>'
      + '<span class="bar" style="width:' + length + 'px"></span><span>' + data[key] + '</span></div>';
  }
  document.getElementById(target).innerHTML = html;
}
